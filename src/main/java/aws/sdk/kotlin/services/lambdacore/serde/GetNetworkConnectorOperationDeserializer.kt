/*
 * Converts the HTTP result of GetNetworkConnector into a response object. A non-success status
 * goes to throwGetNetworkConnectorError, which always throws, so the builder code runs only for
 * successful calls. When a body is present, deserializeGetNetworkConnectorOperationBody parses it
 * into the builder.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.GetNetworkConnectorResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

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
