/*
 * Turns the HTTP reply of the create-network-connector call into a CreateNetworkConnectorResponse:
 * non-success statuses go to throwCreateNetworkConnectorError, and otherwise a builder is filled
 * from the JSON body.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.CreateNetworkConnectorResponse
import aws.sdk.kotlin.services.lambdacore.model.LambdaCoreException
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorState
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class CreateNetworkConnectorOperationDeserializer : HttpDeserializer.NonStreaming<CreateNetworkConnectorResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateNetworkConnectorResponse {
        val response = call.response
        // The error helper returns Nothing, so a failed status never reaches the builder below.
        if (!response.status.isSuccess()) throwCreateNetworkConnectorError(context, call, payload)

        val builder = CreateNetworkConnectorResponse.Builder()
        // A null payload yields a response with no body fields set.
        if (payload != null) deserializeCreateNetworkConnectorOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/*
 * Maps a failed create-network-connector reply to a typed exception and throws it, and reads a
 * successful JSON body field by field into a response builder. The operation deserializer calls
 * the error path only for non-success statuses.
 */
internal fun throwCreateNetworkConnectorError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The call is rebuilt around a response carrying the payload that was already read, and this
    // copy is what the typed error deserializers and the metadata step receive.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = LambdaCoreException("Failed to parse response as 'restJson1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }

    // The error code picks a typed deserializer; for example "TooManyRequestsException" goes to
    // TooManyRequestsExceptionDeserializer, while any code outside these five gives a plain
    // LambdaCoreException with the parsed message. Each result gets the wrapped response and error
    // details attached before it is thrown.
    val exception = when (errorDetails.code) {
        "ResourceConflictException" -> ResourceConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceException" -> ServiceExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterValueException" -> InvalidParameterValueExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NetworkConnectorLimitExceededException" -> NetworkConnectorLimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LambdaCoreException(errorDetails.message)
    }.apply { setAseErrorMetadata(wrappedResponse, errorDetails) }

    throw exception
}

internal fun deserializeCreateNetworkConnectorOperationBody(builder: CreateNetworkConnectorResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are built anew on each call; each index is fixed by its registration in
    // OBJ_DESCRIPTOR, so the when branches below match by index regardless of the order they are
    // written in.
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Arn"))
    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Configuration"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OPERATORROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("OperatorRole"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("State"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(CONFIGURATION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(OPERATORROLE_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index marks the end of the object and ends the loop; keys not described above
            // are skipped, and fields absent from the body leave the builder's value untouched.
            when (findNextFieldIndex()) {
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // The nested configuration is read by its own helper from the same deserializer,
                // continuing at the current position.
                CONFIGURATION_DESCRIPTOR.index -> builder.configuration = deserializeNetworkConnectorConfigurationDocument(deserializer)
                // The enum is read as a string and converted by NetworkConnectorState.fromValue.
                STATE_DESCRIPTOR.index -> builder.state = NetworkConnectorState.fromValue(deserializeString())
                OPERATORROLE_DESCRIPTOR.index -> builder.operatorRole = deserializeString()
                null -> break@loop
                // unknown field, skip it
                else -> skipValue()
            }
        }
    }
}
