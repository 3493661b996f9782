// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HeadersBuilder
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.net.url.Url
import aws.smithy.kotlin.runtime.net.url.UrlBuilder

class HttpRequest(val method: HttpMethod, val url: Url, val headers: Headers, val body: HttpBody) {
    override fun toString(): String = "HttpRequest($method $url)"
}

class HttpRequestBuilder {
    var method: HttpMethod = HttpMethod.GET
    val url: UrlBuilder = UrlBuilder()
    val headers: HeadersBuilder = HeadersBuilder()
    var body: HttpBody = HttpBody.Empty

    fun build(): HttpRequest = HttpRequest(method, url.build(), headers.build(), body)
}

fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) { url.apply(block) }
