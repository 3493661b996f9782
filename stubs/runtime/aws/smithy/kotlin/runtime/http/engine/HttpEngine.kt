// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.http.engine

import aws.smithy.kotlin.runtime.http.HeadersBuilder
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.config.HttpEngineConfig
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.future.await
import java.io.Closeable
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest.BodyPublishers
import java.net.http.HttpResponse.BodyHandlers

interface HttpClientEngine : Closeable {
    suspend fun roundTrip(context: ExecutionContext, request: HttpRequest): HttpCall
}

class DefaultHttpEngine : HttpClientEngine {
    /**
     * Built on the JDK HttpClient pinned to HTTP/1.1, whereas the library's default JVM engine
     * uses OkHttp.
     */
    private val client: HttpClient = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()

    override suspend fun roundTrip(context: ExecutionContext, request: HttpRequest): HttpCall {
        val body = request.body.readAll()
        val builder = java.net.http.HttpRequest.newBuilder(URI.create(request.url.toString()))
            .method(request.method.name, body?.let { BodyPublishers.ofByteArray(it) } ?: BodyPublishers.noBody())
        for ((name, values) in request.headers.entries()) {
            // These headers are skipped because the JDK client throws on restricted headers and
            // sets Host and Content-Length itself.
            if (name.lowercase() in RESTRICTED) continue
            values.forEach { builder.header(name, it) }
        }
        val resp = client.sendAsync(builder.build(), BodyHandlers.ofByteArray()).await()
        val headers = HeadersBuilder()
        resp.headers().map().forEach { (name, values) -> if (!name.startsWith(":")) values.forEach { headers.append(name, it) } }
        val response = HttpResponse(HttpStatusCode.fromValue(resp.statusCode()), headers.build(), HttpBody.fromBytes(resp.body() ?: ByteArray(0)))
        return HttpCall(request, response)
    }

    override fun close() {}

    private companion object {
        val RESTRICTED = setOf("host", "content-length", "connection", "expect", "upgrade")
    }
}

class HttpEngineConfigImpl private constructor(override val httpClient: HttpClientEngine) : HttpEngineConfig {
    class BuilderImpl : HttpEngineConfig.Builder {
        override var httpClient: HttpClientEngine? = null
        override fun buildHttpEngineConfig(): HttpEngineConfig = HttpEngineConfigImpl(httpClient ?: DefaultHttpEngine())
    }
}
