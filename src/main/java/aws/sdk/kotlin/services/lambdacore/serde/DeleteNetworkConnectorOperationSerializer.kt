/*
 * Turns a DeleteNetworkConnector request into an HTTP DELETE whose path has three segments: a
 * fixed leading segment, the literal network-connectors, and the request's identifier. No body,
 * headers or query parameters are set.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.DeleteNetworkConnectorRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class DeleteNetworkConnectorOperationSerializer : HttpSerializer.NonStreaming<DeleteNetworkConnectorRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteNetworkConnectorRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        val urlBuilder = builder.url
        // A null identifier fails here with IllegalArgumentException before any path is built.
        requireNotNull(input.identifier) { "identifier is bound to the URI and must not be null" }
        urlBuilder.path.encodedSegments {
            add(PercentEncoding.Path.encode("2026-04-04"))
            add(PercentEncoding.Path.encode("network-connectors"))
            add(PercentEncoding.SmithyLabel.encode(input.identifier))
        }
        return builder
    }
}
