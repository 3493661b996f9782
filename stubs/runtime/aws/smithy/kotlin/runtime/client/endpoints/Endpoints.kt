// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.client.endpoints

import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.collections.emptyAttributes
import aws.smithy.kotlin.runtime.net.url.Url

/**
 * Unlike the SDK's Endpoint, this one has no headers, only a uri and attributes.
 */
class Endpoint(val uri: Url, val attributes: Attributes = emptyAttributes()) {
    override fun toString(): String = "Endpoint(uri=$uri)"
}

interface EndpointProvider<T> {
    suspend fun resolveEndpoint(params: T): Endpoint
}

class EndpointProviderException(message: String) : RuntimeException(message)
