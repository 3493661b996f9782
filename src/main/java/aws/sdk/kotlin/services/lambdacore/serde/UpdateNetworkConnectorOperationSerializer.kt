/*
 * Builds the HTTP request for UpdateNetworkConnector. The request is a PUT whose last path segment
 * is the connector identifier. Its body is the JSON produced by
 * serializeUpdateNetworkConnectorOperationBody.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.UpdateNetworkConnectorRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * Holds no state, so one instance can serialize any number of requests.
 */
internal class UpdateNetworkConnectorOperationSerializer : HttpSerializer.NonStreaming<UpdateNetworkConnectorRequest> {
    override fun serialize(
        context: ExecutionContext,
        input: UpdateNetworkConnectorRequest,
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url {
            // The identifier is bound to the path, so a null value fails fast with an
            // IllegalArgumentException before any segment is added.
            requireNotNull(input.identifier) { "identifier is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("2026-04-04"))
                add(PercentEncoding.Path.encode("network-connectors"))
                // Unlike the fixed segments, the identifier is escaped with the Smithy label rules
                // rather than plain path rules.
                add(PercentEncoding.SmithyLabel.encode(input.identifier))
            }
        }
        val payload = serializeUpdateNetworkConnectorOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is set only when the body is not empty, and only if no earlier step already
        // set that header.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
