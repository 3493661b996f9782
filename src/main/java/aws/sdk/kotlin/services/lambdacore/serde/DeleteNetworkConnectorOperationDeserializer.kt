/*
 * Turns the HTTP reply to a network connector delete into a response. A non-success status is sent
 * to the error function, which throws. A success body is read into a builder, which is then built.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.DeleteNetworkConnectorResponse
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

class DeleteNetworkConnectorOperationDeserializer : HttpDeserializer.NonStreaming<DeleteNetworkConnectorResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteNetworkConnectorResponse {
        // That function returns Nothing, so no line below runs for a failing status.
        if (!call.response.status.isSuccess()) throwDeleteNetworkConnectorError(context, call, payload)

        val builder = DeleteNetworkConnectorResponse.Builder()
        // A null payload skips parsing, and the builder keeps its unset fields.
        payload?.let {
            deserializeDeleteNetworkConnectorOperationBody(builder, it)
        }
        builder.correctErrors()

        return builder.build()
    }
}

/*
 * Holds the two functions behind the delete deserializer. The error function reads the restJson1
 * error code and picks a deserializer for that code to build a typed exception. Unknown codes fall
 * back to a plain LambdaCoreException carrying the parsed message. Metadata is attached before the
 * throw. The body function walks the JSON object by descriptor index and fills the response
 * builder.
 */
internal fun throwDeleteNetworkConnectorError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Puts the already-read bytes back into the response, so that the per-code deserializers and
    // the error metadata still see the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error body cannot be parsed, a generic exception is thrown with the parse failure as
    // its cause. Its metadata has null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw LambdaCoreException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Codes are compared as exact strings; any code not listed, including a null one, takes the
    // else branch.
    val e = when (errorDetails.code) {
        "ResourceConflictException" -> ResourceConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceException" -> ServiceExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterValueException" -> InvalidParameterValueExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LambdaCoreException(errorDetails.message)
    }

    // Runs for both typed and fallback exceptions, so each thrown error carries the response and
    // the parsed details.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeDeleteNetworkConnectorOperationBody(builder: DeleteNetworkConnectorResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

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

    // findNextFieldIndex returns null at the end of the object, which ends the loop. Keys with no
    // descriptor are skipped, so extra fields in the reply do not stop parsing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                // The nested function is given the same deserializer, so it reads the
                // configuration object in place before the loop moves to the next key.
                CONFIGURATION_DESCRIPTOR.index -> builder.configuration = deserializeNetworkConnectorConfigurationDocument(deserializer)
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                OPERATORROLE_DESCRIPTOR.index -> builder.operatorRole = deserializeString()
                // State arrives as a plain string and is mapped to the enum with fromValue.
                STATE_DESCRIPTOR.index -> builder.state = NetworkConnectorState.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
