/*
 * Checks that the JSON document serde for the network connector configuration union writes a VPC
 * egress value and reads it back intact, and handles unknown and empty input. The first test
 * writes with JsonSerializer, decodes the bytes to a string and passes that string back through
 * read. The second test gives read hand-written JSON directly.
 */
package aws.sdk.kotlin.services.lambdacore

import aws.sdk.kotlin.services.lambdacore.model.ComputeResourceType
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorConfiguration
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorVpcEgressConfiguration
import aws.sdk.kotlin.services.lambdacore.model.NetworkProtocol
import aws.sdk.kotlin.services.lambdacore.serde.deserializeNetworkConnectorConfigurationDocument
import aws.sdk.kotlin.services.lambdacore.serde.serializeNetworkConnectorConfigurationDocument
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class NetworkConnectorConfigurationSerdeTest {
    private fun read(json: String) = deserializeNetworkConnectorConfigurationDocument(JsonDeserializer(json.encodeToByteArray()))

    @Test
    fun vpcEgressConfigurationIsWrittenAndReadBack() {
        val configuration = NetworkConnectorConfiguration.VpcEgressConfiguration(NetworkConnectorVpcEgressConfiguration {
            subnetIds = listOf("subnet-a", "subnet-b")
            // The empty security group list must read back as an equal value for the first
            // assertion to pass.
            securityGroupIds = emptyList()
            networkProtocol = NetworkProtocol.DualStack
            associatedComputeResourceTypes = listOf(ComputeResourceType.MicroVm)
        })
        val serializer = JsonSerializer()
        serializeNetworkConnectorConfigurationDocument(serializer, configuration)
        val json = serializer.toByteArray().decodeToString()
        assertEquals(configuration, read(json))
        // Checks that the enum is written under its wire name as a plain string field, beyond
        // reading back. The JSON is passed as the failure message.
        assertEquals(true, json.contains("\"NetworkProtocol\":\"DualStack\""), json)
    }

    @Test
    fun unknownMemberIsSdkUnknownAndEmptyUnionFails() {
        // An unrecognised member name yields SdkUnknown rather than an error, while an object with
        // no member at all must throw.
        assertEquals(NetworkConnectorConfiguration.SdkUnknown, read("""{"__type":"x","SomethingElse":{"a":1}}"""))
        assertFailsWith<DeserializationException> { read("{}") }
    }
}
