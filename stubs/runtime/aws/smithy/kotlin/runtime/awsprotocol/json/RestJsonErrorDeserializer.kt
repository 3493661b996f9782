// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.DeserializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object RestJsonErrorDeserializer {
    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val text = payload?.decodeToString().orEmpty()
        val body = if (text.isBlank()) null else try {
            Json.parseToJsonElement(text) as JsonObject
        } catch (e: Exception) {
            throw DeserializationException("failed to parse error body as a JSON object: ${e.message}", e)
        }
        fun str(key: String) = (body?.get(key) as? JsonPrimitive)?.takeIf { it.isString }?.content
        val code = (headers["X-Amzn-ErrorType"] ?: str("code") ?: str("__type"))?.let { sanitize(it) }
        val message = str("message") ?: str("Message") ?: str("errorMessage")
        return ErrorDetails(code, message, headers["X-Amzn-RequestId"])
    }

    // e.g. "com.example#FooError:http://internal/" -> "FooError"
    private fun sanitize(code: String): String = code.substringBefore(':').substringAfter('#').trim()
}
