// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.net.url

import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding
import java.net.URI

class Url(
    val scheme: String,
    val host: String,
    port: Int?,
    val encodedPath: String,
    private val encodedQuery: List<Pair<String, String>> = emptyList(),
) {
    val port: Int? = port?.takeIf { it >= 0 }

    override fun toString(): String = buildString {
        append(scheme).append("://").append(host)
        port?.let { append(':').append(it) }
        append(encodedPath)
        if (encodedQuery.isNotEmpty()) append('?').append(encodedQuery.joinToString("&") { "${it.first}=${it.second}" })
    }

    override fun equals(other: Any?): Boolean = other is Url && other.toString() == toString()
    override fun hashCode(): Int = toString().hashCode()

    companion object {
        fun parse(value: String): Url {
            val uri = try { URI(value) } catch (e: Exception) { throw IllegalArgumentException("invalid URL: $value", e) }
            val scheme = uri.scheme ?: throw IllegalArgumentException("URL has no scheme: $value")
            val host = uri.host ?: throw IllegalArgumentException("URL has no host: $value")
            val query = uri.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.map { it.substringBefore('=') to it.substringAfter('=', "") }
            // Only scheme, host, port, path and query survive parsing; user info and the fragment
            // are dropped, whereas the library's Url keeps both.
            return Url(scheme, host, uri.port, uri.rawPath ?: "", query ?: emptyList())
        }
    }
}

class UrlBuilder {
    var scheme: String = "https"
    var host: String = ""
    var port: Int? = null
    val path: PathBuilder = PathBuilder()
    val parameters: ParametersBuilder = ParametersBuilder()

    fun build(): Url = Url(scheme, host, port, path.encoded, parameters.encoded.toList())

    class PathBuilder {
        var encoded: String = ""

        fun encodedSegments(block: MutableList<String>.() -> Unit) {
            val segments = mutableListOf<String>().apply(block)
            encoded = encoded.removeSuffix("/") + segments.joinToString("") { "/$it" }
        }
    }

    class ParametersBuilder {
        internal val encoded = mutableListOf<Pair<String, String>>()

        fun decodedParameters(encoding: PercentEncoding, block: DecodedParameters.() -> Unit) {
            DecodedParameters(encoding).block()
        }

        inner class DecodedParameters internal constructor(private val encoding: PercentEncoding) {
            fun add(name: String, value: String) { encoded += encoding.encode(name) to encoding.encode(value) }
        }
    }
}
