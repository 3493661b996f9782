/*
 * Turns the HTTP result of UpdateNetworkConnector into a response: non-success statuses go to
 * throwUpdateNetworkConnectorError, and otherwise a builder is filled from the JSON body.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.UpdateNetworkConnectorResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateNetworkConnectorOperationDeserializer : HttpDeserializer.NonStreaming<UpdateNetworkConnectorResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateNetworkConnectorResponse {
        if (!call.response.status.isSuccess()) throwUpdateNetworkConnectorError(context, call, payload)
        val builder = UpdateNetworkConnectorResponse.Builder()
        if (payload != null) deserializeUpdateNetworkConnectorOperationBody(builder, payload)
        return builder.apply { correctErrors() }.build()
    }
}
