/*
 * Turns an HTTP response into a ListNetworkConnectorsResponse. A non-success status goes down the
 * error path; otherwise a present body is parsed into the builder before correctErrors and build
 * run.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.ListNetworkConnectorsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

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
