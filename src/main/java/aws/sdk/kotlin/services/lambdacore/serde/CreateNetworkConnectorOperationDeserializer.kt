/*
 * Turns the HTTP reply of the create-network-connector call into a CreateNetworkConnectorResponse:
 * non-success statuses go to throwCreateNetworkConnectorError, and otherwise a builder is filled
 * from the JSON body.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.CreateNetworkConnectorResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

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
