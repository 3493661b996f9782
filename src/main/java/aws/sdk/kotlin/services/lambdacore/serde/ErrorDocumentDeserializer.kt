/*
 * Reads the JSON error bodies of the exceptions that carry a Type and a message string (and, for
 * TooManyRequestsException, a Reason) into their builders. Each key is matched to its descriptor
 * index; unknown keys are skipped and a repeated key overwrites the earlier value.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorLimitExceededException
import aws.sdk.kotlin.services.lambdacore.model.ResourceConflictException
import aws.sdk.kotlin.services.lambdacore.model.ResourceNotFoundException
import aws.sdk.kotlin.services.lambdacore.model.ServiceException
import aws.sdk.kotlin.services.lambdacore.model.ThrottleReason
import aws.sdk.kotlin.services.lambdacore.model.TooManyRequestsException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads the string fields named in [names] from the error body and returns those present, keyed
 * by name.
 */
private fun deserializeErrorStrings(payload: ByteArray, vararg names: String): Map<String, String> {
    // Reads from the whole error body held in memory.
    val deserializer = JsonDeserializer(payload)
    // Descriptors are made in the same order as names, so the index findNextFieldIndex returns
    // maps straight back to names[index].
    val descriptors = names.map { SdkFieldDescriptor(SerialKind.String, JsonSerialName(it)) }
    // The object descriptor is built afresh from the requested names, so each exception reads only
    // its own keys.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build { descriptors.forEach { field(it) } }
    val values = mutableMapOf<String, String>()
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns null at the end of the object, which ends the loop.
        loop@while (true) {
            when (val index = findNextFieldIndex()) {
                null -> break@loop
                in names.indices -> values[names[index]] = deserializeString()
                else -> skipValue()
            }
        }
    }
    // For names "Type" and "message", the body {"message":"gone","Extra":1} gives {message=gone}:
    // Extra is skipped and Type is left out.
    return values
}

/**
 * A key is written only when present, so a missing key leaves the builder's field as it was.
 */
internal fun deserializeResourceConflictExceptionError(builder: ResourceConflictException.Builder, payload: ByteArray) {
    val values = deserializeErrorStrings(payload, "Type", "message")
    values["Type"]?.let { builder.type = it }
    values["message"]?.let { builder.message = it }
}

internal fun deserializeResourceNotFoundExceptionError(builder: ResourceNotFoundException.Builder, payload: ByteArray) {
    val values = deserializeErrorStrings(payload, "Type", "message")
    values["Type"]?.let { builder.type = it }
    values["message"]?.let { builder.message = it }
}

internal fun deserializeServiceExceptionError(builder: ServiceException.Builder, payload: ByteArray) {
    val values = deserializeErrorStrings(payload, "Type", "message")
    values["Type"]?.let { builder.type = it }
    values["message"]?.let { builder.message = it }
}

internal fun deserializeNetworkConnectorLimitExceededExceptionError(builder: NetworkConnectorLimitExceededException.Builder, payload: ByteArray) {
    val values = deserializeErrorStrings(payload, "Type", "message")
    values["Type"]?.let { builder.type = it }
    values["message"]?.let { builder.message = it }
}

/**
 * Reason goes through ThrottleReason.fromValue, which keeps any string in SdkUnknown, so no reason
 * text can fail the parse.
 */
internal fun deserializeTooManyRequestsExceptionError(builder: TooManyRequestsException.Builder, payload: ByteArray) {
    val values = deserializeErrorStrings(payload, "Reason", "Type", "message")
    values["Reason"]?.let { builder.reason = ThrottleReason.fromValue(it) }
    values["Type"]?.let { builder.type = it }
    values["message"]?.let { builder.message = it }
}
