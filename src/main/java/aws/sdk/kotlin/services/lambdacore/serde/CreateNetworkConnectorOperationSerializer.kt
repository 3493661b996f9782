/*
 * Builds the HTTP request for the create-network-connector call: a POST to a fixed path with the
 * request serialized as a JSON body.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.CreateNetworkConnectorRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateNetworkConnectorOperationSerializer : HttpSerializer.NonStreaming<CreateNetworkConnectorRequest> {
    override fun serialize(context: ExecutionContext, input: CreateNetworkConnectorRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path has no placeholders, so nothing from the input is put into the URL.
            path.encoded = "/2026-04-04/network-connectors"
        }
        val payload = serializeCreateNetworkConnectorOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The content type is added only when the body is not Empty, and setMissing leaves any
        // value already present.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}
