// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import java.util.TreeMap

/**
 * Only four methods exist here, whereas the SDK's HttpMethod also has HEAD, PATCH, OPTIONS and
 * others.
 */
enum class HttpMethod { GET, POST, PUT, DELETE }

data class HttpStatusCode(val value: Int, val description: String) {
    companion object {
        /**
         * Only the codes listed get a description. Any other value, for example 418, gets an empty
         * one, where the SDK names many more codes.
         */
        fun fromValue(value: Int): HttpStatusCode = HttpStatusCode(
            value,
            when (value) {
                200 -> "OK"; 201 -> "Created"; 202 -> "Accepted"; 204 -> "No Content"
                400 -> "Bad Request"; 401 -> "Unauthorized"; 403 -> "Forbidden"; 404 -> "Not Found"
                409 -> "Conflict"; 429 -> "Too Many Requests"; 500 -> "Internal Server Error"
                502 -> "Bad Gateway"; 503 -> "Service Unavailable"; 504 -> "Gateway Timeout"
                else -> ""
            },
        )
    }
}

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

interface Headers {
    operator fun get(name: String): String?
    fun getAll(name: String): List<String>?
    fun names(): Set<String>
    fun entries(): Set<Map.Entry<String, List<String>>>
}

class HeadersBuilder {
    private val map = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)

    fun append(name: String, value: String) { map.getOrPut(name) { mutableListOf() }.add(value) }
    operator fun set(name: String, value: String) { map[name] = mutableListOf(value) }
    fun setMissing(name: String, value: String) { if (name !in map) set(name, value) }
    operator fun get(name: String): String? = map[name]?.firstOrNull()

    fun build(): Headers {
        val copy = TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER)
        map.forEach { (k, v) -> copy[k] = v.toList() }
        return HeadersImpl(copy)
    }
}

private class HeadersImpl(private val map: Map<String, List<String>>) : Headers {
    override fun get(name: String): String? = map[name]?.firstOrNull()
    override fun getAll(name: String): List<String>? = map[name]
    override fun names(): Set<String> = map.keys
    override fun entries(): Set<Map.Entry<String, List<String>>> = map.entries
    override fun toString(): String = "Headers($map)"
}

sealed class HttpBody {
    object Empty : HttpBody()
    class Bytes(val bytes: ByteArray) : HttpBody()

    companion object {
        fun fromBytes(bytes: ByteArray): HttpBody = if (bytes.isEmpty()) Empty else Bytes(bytes)
    }
}

fun HttpBody.readAll(): ByteArray? = when (this) {
    is HttpBody.Empty -> null
    is HttpBody.Bytes -> bytes
}

data class HttpCall(val request: HttpRequest, val response: HttpResponse)
