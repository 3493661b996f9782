/*
 * Writes a NetworkConnectorConfiguration union as a JSON object with one member key, the writer
 * matching deserializeNetworkConnectorConfigurationDocument. VpcEgressConfiguration is passed to
 * its own document serializer; SdkUnknown holds no value and cannot be written.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeNetworkConnectorConfigurationDocument(serializer: Serializer, input: NetworkConnectorConfiguration) {
    val VPCEGRESSCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("VpcEgressConfiguration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(VPCEGRESSCONFIGURATION_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        when (input) {
            is NetworkConnectorConfiguration.VpcEgressConfiguration -> field(VPCEGRESSCONFIGURATION_DESCRIPTOR, input.value, ::serializeNetworkConnectorVpcEgressConfigurationDocument)
            is NetworkConnectorConfiguration.SdkUnknown -> throw IllegalArgumentException("Cannot serialize SdkUnknown")
        }
    }
}
