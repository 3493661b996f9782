/*
 * Turns the HTTP result of UpdateNetworkConnector into a response: non-success statuses go to
 * throwUpdateNetworkConnectorError, and otherwise a builder is filled from the JSON body.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.LambdaCoreException
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorLastUpdateStatus
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorState
import aws.sdk.kotlin.services.lambdacore.model.UpdateNetworkConnectorResponse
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
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal class UpdateNetworkConnectorOperationDeserializer : HttpDeserializer.NonStreaming<UpdateNetworkConnectorResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateNetworkConnectorResponse {
        if (!call.response.status.isSuccess()) throwUpdateNetworkConnectorError(context, call, payload)
        val builder = UpdateNetworkConnectorResponse.Builder()
        if (payload != null) deserializeUpdateNetworkConnectorOperationBody(builder, payload)
        return builder.apply { correctErrors() }.build()
    }
}

/*
 * Turns the HTTP response of UpdateNetworkConnector into either a thrown exception or a filled
 * response builder. The error path reads the restJson1 error code from the headers and payload,
 * picks a deserializer for that code, and attaches error metadata before throwing. A payload that
 * cannot be parsed as an error becomes a generic LambdaCoreException instead. The success path
 * walks the JSON object key by key, matches each key to a descriptor index, and writes the value
 * into the builder, so keys missing from the payload leave their builder properties unset.
 */

/**
 * Never returns, because every path ends in a throw. The payload is reattached to a copy of the
 * call with withPayload, so the per-code deserializers read the same bytes that were used to find
 * the error code.
 */
internal fun throwUpdateNetworkConnectorError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val response = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = response)
    // If the error envelope itself cannot be parsed, the parse exception becomes the cause of a
    // LambdaCoreException. Metadata is then set from the response alone, with null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = LambdaCoreException("Failed to parse response as 'restJson1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }
    // The error code string selects the exception type. For example, a code of
    // TooManyRequestsException goes to its own deserializer. Any code not listed here, including
    // an unknown one, yields a plain LambdaCoreException that carries only the parsed message.
    val err = when (errorDetails.code) {
        "ResourceConflictException" -> ResourceConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceException" -> ServiceExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterValueException" -> InvalidParameterValueExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LambdaCoreException(errorDetails.message)
    }
    // Metadata is attached after the when, so every branch gets the same response and error
    // details, including the fallback.
    err.setAseErrorMetadata(response, errorDetails)
    throw err
}
/**
 * Fills the caller's builder in place and returns nothing; the caller builds the response
 * afterwards.
 */
internal fun deserializeUpdateNetworkConnectorOperationBody(builder: UpdateNetworkConnectorResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Arn"))

    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Configuration"))

    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))

    val LASTMODIFIED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastModified"))

    val LASTUPDATESTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("LastUpdateStatus"))

    val LASTUPDATESTATUSREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LastUpdateStatusReason"))

    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))

    val OPERATORROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("OperatorRole"))

    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("State"))

    // The order of the field calls fixes each descriptor's index, and the when below matches on
    // that index. Adding a response field needs both a descriptor here and a branch below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(CONFIGURATION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(LASTMODIFIED_DESCRIPTOR)
        field(LASTUPDATESTATUS_DESCRIPTOR)
        field(LASTUPDATESTATUSREASON_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(OPERATORROLE_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
                // Reads keys until findNextFieldIndex returns null, which means the object has no
                // more keys.
                loop@while (true) {
                    when (findNextFieldIndex()) {
                        ARN_DESCRIPTOR.index -> {
                            builder.arn = deserializeString()
                        }
                        CONFIGURATION_DESCRIPTOR.index -> {
                            // The nested configuration is read by its own document deserializer.
                            // It is handed the same JsonDeserializer, so it continues from the
                            // current position in the payload.
                            builder.configuration = deserializeNetworkConnectorConfigurationDocument(deserializer)
                        }
                        ID_DESCRIPTOR.index -> {
                            builder.id = deserializeString()
                        }
                        LASTMODIFIED_DESCRIPTOR.index -> {
                            // LastModified is read as an ISO 8601 timestamp string, not as epoch
                            // seconds.
                            builder.lastModified = deserializeInstant(TimestampFormat.ISO_8601)
                        }
                        LASTUPDATESTATUS_DESCRIPTOR.index -> {
                            // The raw string is mapped to the enum type through fromValue before
                            // it is stored.
                            builder.lastUpdateStatus = NetworkConnectorLastUpdateStatus.fromValue(deserializeString())
                        }
                        LASTUPDATESTATUSREASON_DESCRIPTOR.index -> {
                            builder.lastUpdateStatusReason = deserializeString()
                        }
                        NAME_DESCRIPTOR.index -> {
                            builder.name = deserializeString()
                        }
                        OPERATORROLE_DESCRIPTOR.index -> {
                            builder.operatorRole = deserializeString()
                        }
                        STATE_DESCRIPTOR.index -> {
                            builder.state = NetworkConnectorState.fromValue(deserializeString())
                        }
                        // A null index ends the loop. Any unmatched index, such as one for an
                        // unrecognised key, has its value skipped so that parsing can go on.
                        null -> break@loop
                        else -> skipValue()
                    }
                }
            }
}
