/*
 * Turns an HTTP response into a ListNetworkConnectorsResponse. A non-success status goes down the
 * error path; otherwise a present body is parsed into the builder before correctErrors and build
 * run.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.LambdaCoreException
import aws.sdk.kotlin.services.lambdacore.model.ListNetworkConnectorsResponse
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorSummary
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public class ListNetworkConnectorsOperationDeserializer : HttpDeserializer.NonStreaming<ListNetworkConnectorsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListNetworkConnectorsResponse {
        // throwListNetworkConnectorsError returns Nothing, so a failing status never reaches the
        // builder below.
        if (!call.response.status.isSuccess()) {
            throwListNetworkConnectorsError(context, call, payload)
        }
        val builder = ListNetworkConnectorsResponse.Builder()
        payload?.also {
            deserializeListNetworkConnectorsOperationBody(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}

/*
 * Holds the error and success body parsers used by ListNetworkConnectorsOperationDeserializer. The
 * error path reads the restJson1 error code from the headers and payload. It then hands the call
 * to the matching exception deserializer and attaches error metadata to whatever it throws. The
 * success path walks the top-level JSON object, building the connector list one element at a time
 * and reading NextMarker as a string.
 */
internal fun throwListNetworkConnectorsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing  {
    // The response is rewrapped with the payload that has already been read. The copied call
    // passed to each exception deserializer therefore still carries the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch(ex: Exception) {
        // If the error shape itself cannot be parsed, a generic LambdaCoreException is thrown with
        // the parse failure as its cause. No error details exist yet, so the metadata gets null.
        throw LambdaCoreException("Failed to parse response as 'restJson1' error", ex)
            .apply { setAseErrorMetadata(wrappedCall.response, null) }
    }
    // Each known code throws inside its own branch, so a match never falls through. For example,
    // the code TooManyRequestsException yields that typed exception, carrying the response and the
    // parsed details as metadata.
    when (errorDetails.code) {
        "ServiceException" -> throw ServiceExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
            .apply { setAseErrorMetadata(wrappedResponse, errorDetails) }
        "InvalidParameterValueException" -> throw InvalidParameterValueExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
            .apply { setAseErrorMetadata(wrappedResponse, errorDetails) }
        "TooManyRequestsException" -> throw TooManyRequestsExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
            .apply { setAseErrorMetadata(wrappedResponse, errorDetails) }
    }
    // Reached only when the code is unrecognized or absent. The error becomes a generic
    // LambdaCoreException that keeps the parsed message.
    throw LambdaCoreException(errorDetails.message)
        .apply { setAseErrorMetadata(wrappedResponse, errorDetails) }
}

internal fun deserializeListNetworkConnectorsOperationBody(builder: ListNetworkConnectorsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val NETWORKCONNECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("NetworkConnectors"))
    val NEXTMARKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextMarker"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NETWORKCONNECTORS_DESCRIPTOR)
        field(NEXTMARKER_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A new list is built from the JSON array each time the key appears, so a
                // repeated NetworkConnectors key replaces the earlier entries rather than
                // adding to them.
                NETWORKCONNECTORS_DESCRIPTOR.index -> builder.networkConnectors = buildList<NetworkConnectorSummary> {
                    deserializer.deserializeList(NETWORKCONNECTORS_DESCRIPTOR) {
                        while(hasNextElement()) {
                            // A JSON null element fails the whole parse with
                            // DeserializationException instead of producing a list with gaps.
                            if (nextHasValue()) {
                                add(deserializeNetworkConnectorSummaryDocument(deserializer))
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'NetworkConnectors'.")
                            }
                        }
                    }
                }
                NEXTMARKER_DESCRIPTOR.index -> builder.nextMarker = deserializeString()
                // Null marks the end of the object and stops the loop. Keys not registered in
                // OBJ_DESCRIPTOR fall through to skipValue, so unexpected response fields do
                // not break parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
