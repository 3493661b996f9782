/*
 * Converts the HTTP result of GetNetworkConnector into a response object. A non-success status
 * goes to throwGetNetworkConnectorError, which always throws, so the builder code runs only for
 * successful calls. When a body is present, deserializeGetNetworkConnectorOperationBody parses it
 * into the builder.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.GetNetworkConnectorResponse
import aws.sdk.kotlin.services.lambdacore.model.LambdaCoreException
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorLastUpdateStatus
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorLastUpdateStatusReasonCode
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorState
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorStateReasonCode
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

internal class GetNetworkConnectorOperationDeserializer : HttpDeserializer.NonStreaming<GetNetworkConnectorResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetNetworkConnectorResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwGetNetworkConnectorError(context, call, payload)
        }
        val builder = GetNetworkConnectorResponse.Builder()
        if (payload != null) {
            deserializeGetNetworkConnectorOperationBody(builder, payload)
        }
        return builder.apply {
            correctErrors()
        }.build()
    }
}

/*
 * Handles both outcomes of a GetNetworkConnector call at the body level.
 * throwGetNetworkConnectorError parses the restJson1 error envelope for its code, picks the
 * matching typed deserializer, attaches response metadata and throws.
 * deserializeGetNetworkConnectorOperationBody streams the JSON object of a successful call into
 * the response builder. GetNetworkConnectorOperationDeserializer calls both: the error path only
 * for non-success statuses, and the body path only when a payload is present.
 */

/**
 * The return type is Nothing because every branch ends in a throw, so callers can treat this call
 * as the end of their control flow.
 */
internal fun throwGetNetworkConnectorError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read into bytes, so it is reattached to a copy of the response
    // and the call. The typed deserializers and the error metadata then see the body again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = LambdaCoreException("Failed to parse response as 'restJson1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }

    val errorCode = errorDetails.code
    // Dispatch is by exact code string. For example, a code of ResourceNotFoundException is built
    // by its own deserializer, while any code not listed here becomes a plain LambdaCoreException
    // carrying the envelope's message.
    when (errorCode) {
        "ServiceException" -> {
            val ex = ServiceExceptionDeserializer().deserialize(context, wrappedCall, payload)
            // Metadata is set after the typed exception is built, so it holds the wrapped response
            // and the parsed error details.
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
        "InvalidParameterValueException" -> {
            val ex = InvalidParameterValueExceptionDeserializer().deserialize(context, wrappedCall, payload)
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
        "TooManyRequestsException" -> {
            val ex = TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
        "ResourceNotFoundException" -> {
            val ex = ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
        else -> {
            val ex = LambdaCoreException(errorDetails.message)
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
    }
}

internal fun deserializeGetNetworkConnectorOperationBody(builder: GetNetworkConnectorResponse.Builder, payload: ByteArray) {
    // Descriptors are created on each call. A descriptor's index comes from its registration in
    // OBJ_DESCRIPTOR, so any field read in the loop below must also be added there.
    val deserializer = JsonDeserializer(payload)
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Arn"))
    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Configuration"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val LASTMODIFIED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastModified"))
    val LASTUPDATESTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("LastUpdateStatus"))
    val LASTUPDATESTATUSREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LastUpdateStatusReason"))
    val LASTUPDATESTATUSREASONCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("LastUpdateStatusReasonCode"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OPERATORROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("OperatorRole"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("State"))
    val STATEREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StateReason"))
    val STATEREASONCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("StateReasonCode"))
    val VERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("Version"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(CONFIGURATION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(LASTMODIFIED_DESCRIPTOR)
        field(LASTUPDATESTATUS_DESCRIPTOR)
        field(LASTUPDATESTATUSREASON_DESCRIPTOR)
        field(LASTUPDATESTATUSREASONCODE_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(OPERATORROLE_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
        field(STATEREASON_DESCRIPTOR)
        field(STATEREASONCODE_DESCRIPTOR)
        field(VERSION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex yields the index of the next recognized key, or null when the
            // object ends. Keys not in the descriptor give another value, and skipValue discards
            // them so extra fields from the server do not stop parsing.
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                // Configuration is a nested object read by a separate helper. The helper is given
                // the same deserializer, so it consumes the value at the current position.
                CONFIGURATION_DESCRIPTOR.index -> builder.configuration = deserializeNetworkConnectorConfigurationDocument(deserializer)
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                // LastModified is expected as an ISO 8601 timestamp string.
                LASTMODIFIED_DESCRIPTOR.index -> builder.lastModified = deserializeInstant(TimestampFormat.ISO_8601)
                // The four enum fields are read as strings and converted with the fromValue
                // function of their enum type.
                LASTUPDATESTATUS_DESCRIPTOR.index -> builder.lastUpdateStatus = NetworkConnectorLastUpdateStatus.fromValue(deserializeString())
                LASTUPDATESTATUSREASON_DESCRIPTOR.index -> builder.lastUpdateStatusReason = deserializeString()
                LASTUPDATESTATUSREASONCODE_DESCRIPTOR.index -> builder.lastUpdateStatusReasonCode = NetworkConnectorLastUpdateStatusReasonCode.fromValue(deserializeString())
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                OPERATORROLE_DESCRIPTOR.index -> builder.operatorRole = deserializeString()
                STATE_DESCRIPTOR.index -> builder.state = NetworkConnectorState.fromValue(deserializeString())
                STATEREASON_DESCRIPTOR.index -> builder.stateReason = deserializeString()
                STATEREASONCODE_DESCRIPTOR.index -> builder.stateReasonCode = NetworkConnectorStateReasonCode.fromValue(deserializeString())
                VERSION_DESCRIPTOR.index -> builder.version = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
