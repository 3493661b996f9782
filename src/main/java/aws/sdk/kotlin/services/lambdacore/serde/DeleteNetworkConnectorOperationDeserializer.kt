/*
 * Turns the HTTP reply to a network connector delete into a response. A non-success status is sent
 * to the error function, which throws. A success body is read into a builder, which is then built.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.DeleteNetworkConnectorResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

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
