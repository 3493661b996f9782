/*
 * Turns a ListNetworkConnectorsRequest into a GET request on a fixed path with no body. All inputs
 * are carried only as optional query parameters.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.ListNetworkConnectorsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class ListNetworkConnectorsOperationSerializer : HttpSerializer.NonStreaming<ListNetworkConnectorsRequest> {
    override fun serialize(context: ExecutionContext, input: ListNetworkConnectorsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url.path.encoded = "/2026-04-04/network-connectors"
        builder.url {
            // Values are added in decoded form and encoded with the SmithyLabel rules. A null
            // input field adds no parameter at all.
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                input.marker?.also { param ->
                    add("Marker", param)
                }
                // MaxItems is written as its decimal string, so 50 becomes "50".
                input.maxItems?.also { param ->
                    add("MaxItems", param.toString())
                }
                // State is sent as its value string, not as the Kotlin constant name.
                input.state?.also { param ->
                    add("State", param.value)
                }
            }
        }
        return builder
    }
}
