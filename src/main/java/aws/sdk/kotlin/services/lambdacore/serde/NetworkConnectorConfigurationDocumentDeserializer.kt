/*
 * Reads a NetworkConnectorConfiguration union from a JSON object, where the member key picks the
 * variant. The only known member, VpcEgressConfiguration, is passed to its own document
 * deserializer. Any other member becomes SdkUnknown.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorConfiguration
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.IgnoreKey
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeNetworkConnectorConfigurationDocument(deserializer: Deserializer): NetworkConnectorConfiguration  {
    var value: NetworkConnectorConfiguration? = null
    val VPCEGRESSCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("VpcEgressConfiguration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        // The __type key is ignored, so a type tag in the payload is not counted as an unknown
        // member.
        trait(IgnoreKey("__type"))
        field(VPCEGRESSCONFIGURATION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                VPCEGRESSCONFIGURATION_DESCRIPTOR.index -> value = NetworkConnectorConfiguration.VpcEgressConfiguration(deserializeNetworkConnectorVpcEgressConfigurationDocument(deserializer))
                null -> break@loop
                else -> {
                    // An unrecognized member yields SdkUnknown and its value is skipped. Because
                    // value is reassigned for each key, the last member seen in the object decides
                    // the variant.
                    value = NetworkConnectorConfiguration.SdkUnknown
                    skipValue()
                }
            }
        }
    }
    // An empty object leaves value null, which is reported as a parse error rather than returned
    // as an empty union.
    return value ?: throw DeserializationException("Deserialized union value unexpectedly null: NetworkConnectorConfiguration")
}
