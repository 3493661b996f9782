/*
 * Writes a NetworkConnectorVpcEgressConfiguration as a JSON object using the same four field names
 * the matching deserializer reads. Each property is written only when it is non-null, so absent
 * values are left out rather than written as null. Enum values, alone and inside lists, are
 * written as their value strings. Fields are written in the reverse of the order they are
 * registered in OBJ_DESCRIPTOR.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorVpcEgressConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeNetworkConnectorVpcEgressConfigurationDocument(serializer: Serializer, input: NetworkConnectorVpcEgressConfiguration) {
    val ASSOCIATEDCOMPUTERESOURCETYPES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AssociatedComputeResourceTypes"))
    val NETWORKPROTOCOL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("NetworkProtocol"))
    val SECURITYGROUPIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SecurityGroupIds"))
    val SUBNETIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SubnetIds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ASSOCIATEDCOMPUTERESOURCETYPES_DESCRIPTOR)
        field(NETWORKPROTOCOL_DESCRIPTOR)
        field(SECURITYGROUPIDS_DESCRIPTOR)
        field(SUBNETIDS_DESCRIPTOR)
    }
    
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Only null is skipped, so an empty list is still written as an empty array.
        input.subnetIds?.let { listField(SUBNETIDS_DESCRIPTOR) { for (el0 in it) serializeString(el0) } }
        input.securityGroupIds?.let { listField(SECURITYGROUPIDS_DESCRIPTOR) { for (el0 in it) serializeString(el0) } }
        // The enum is written as its value string, which the deserializer turns back into the enum
        // with NetworkProtocol.fromValue.
        input.networkProtocol?.let { field(NETWORKPROTOCOL_DESCRIPTOR, it.value) }
        input.associatedComputeResourceTypes?.let { listField(ASSOCIATEDCOMPUTERESOURCETYPES_DESCRIPTOR) { for (el0 in it) serializeString(el0.value) } }
    }
}
