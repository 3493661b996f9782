/*
 * Turns a JSON document into a NetworkConnectorVpcEgressConfiguration by reading its fields into a
 * builder. A loop asks the deserializer for the next known field and matches it against the four
 * descriptors registered in OBJ_DESCRIPTOR. The three list fields are each gathered element by
 * element into a fresh list. The protocol enum is read as a string and converted with fromValue.
 * When no field is left, the loop ends, and the builder goes through correctErrors before build.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.ComputeResourceType
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorVpcEgressConfiguration
import aws.sdk.kotlin.services.lambdacore.model.NetworkProtocol
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeNetworkConnectorVpcEgressConfigurationDocument(deserializer: Deserializer): NetworkConnectorVpcEgressConfiguration {
    val builder = NetworkConnectorVpcEgressConfiguration.Builder()
    // The descriptors are built on every call, and the when branches below match on the index each
    // one carries once it is added to OBJ_DESCRIPTOR.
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
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The labelled loop lets the null branch break out of the while, not just the when; a key
        // that no descriptor names falls to skipValue, so unexpected fields are passed over
        // instead of ending the parse.
        loop@while(true) {
            when(findNextFieldIndex()) {
                ASSOCIATEDCOMPUTERESOURCETYPES_DESCRIPTOR.index -> {
                    // A new list is built each time the key appears, so a repeated key replaces
                    // the earlier list, and an empty JSON array yields an empty list rather than
                    // null.
                    val col0 = mutableListOf<ComputeResourceType>()
                    deserializer.deserializeList(ASSOCIATEDCOMPUTERESOURCETYPES_DESCRIPTOR) {
                        while(hasNextElement()) {
                            // A null element is not dropped: it aborts the whole parse with
                            // DeserializationException; present elements go through
                            // ComputeResourceType.fromValue one by one.
                            val el0 = if (true == nextHasValue()) ComputeResourceType.fromValue(deserializeString()) else throw DeserializationException("Invalid server response, missing required field from 'AssociatedComputeResourceTypes'.")
                            col0.add(el0)
                        }
                    }
                    builder.associatedComputeResourceTypes = col0
                }
                // The enum arrives as a plain string and is converted with fromValue.
                NETWORKPROTOCOL_DESCRIPTOR.index -> builder.networkProtocol = NetworkProtocol.fromValue(deserializeString())
                SECURITYGROUPIDS_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<String>()
                    deserializer.deserializeList(SECURITYGROUPIDS_DESCRIPTOR) {
                        while(hasNextElement()) {
                            val el0 = if (true == nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'SecurityGroupIds'.")
                            col0.add(el0)
                        }
                    }
                    builder.securityGroupIds = col0
                }
                SUBNETIDS_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<String>()
                    deserializer.deserializeList(SUBNETIDS_DESCRIPTOR) {
                        while(hasNextElement()) {
                            val el0 = if (true == nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'SubnetIds'.")
                            col0.add(el0)
                        }
                    }
                    builder.subnetIds = col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs after every field has been read, so it sees the builder's final state before
    // build.
    builder.correctErrors()
    return builder.build()
}
