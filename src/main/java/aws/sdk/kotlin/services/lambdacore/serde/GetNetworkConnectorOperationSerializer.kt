/*
 * Builds the HTTP GET for GetNetworkConnector with the same three-segment path as the delete
 * serializer: a fixed leading segment, network-connectors, and the identifier. No body or query is
 * set.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.GetNetworkConnectorRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class GetNetworkConnectorOperationSerializer : HttpSerializer.NonStreaming<GetNetworkConnectorRequest> {
    override fun serialize(context: ExecutionContext, input: GetNetworkConnectorRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        val urlBuilder = builder.url
        // A null identifier throws IllegalArgumentException here, before the URL is touched.
        requireNotNull(input.identifier) { "identifier is bound to the URI and must not be null" }
        urlBuilder.path.encodedSegments {
            add(PercentEncoding.Path.encode("2026-04-04"))
            add(PercentEncoding.Path.encode("network-connectors"))
            // The identifier is encoded with the label rules, unlike the fixed segments, which use
            // the path rules.
            add(PercentEncoding.SmithyLabel.encode(input.identifier))
        }
        return builder
    }
}
