// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.client.Interceptor
import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class ErrorDetails(val code: String?, val message: String?, val requestId: String?) {
    override fun toString(): String = "ErrorDetails(code=$code, message=$message, requestId=$requestId)"
}

fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    copy(body = payload?.let { HttpBody.fromBytes(it) } ?: HttpBody.Empty)

fun Throwable.setAseErrorMetadata(response: HttpResponse, errorDetails: ErrorDetails?) {
    val attributes = (this as? ServiceException)?.sdkErrorMetadata?.attributes ?: return
    attributes[ServiceErrorMetadata.ProtocolResponse] = response
    errorDetails?.code?.let { attributes[ServiceErrorMetadata.ErrorCode] = it }
    errorDetails?.message?.let { attributes[ServiceErrorMetadata.ErrorMessage] = it }
    (errorDetails?.requestId ?: response.headers["X-Amzn-RequestId"])?.let { attributes[ServiceErrorMetadata.RequestId] = it }
}

@JvmName("setAseErrorMetadataOf")
fun setAseErrorMetadata(exception: Throwable, response: HttpResponse, errorDetails: ErrorDetails?) {
    exception.setAseErrorMetadata(response, errorDetails)
}

class ClockSkewInterceptor : Interceptor<Any, Any, HttpRequest, HttpResponse> {
    override fun readAfterTransmit(context: ExecutionContext, request: HttpRequest, response: HttpResponse) {
        val date = response.headers["Date"] ?: return
        val server = try {
            ZonedDateTime.parse(date, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant()
        } catch (e: Exception) {
            return
        }
        context[ClockSkew] = (server.toEpochMilli() - System.currentTimeMillis()).milliseconds
    }

    companion object {
        val ClockSkew: AttributeKey<Duration> = AttributeKey("ClockSkew")
    }
}
