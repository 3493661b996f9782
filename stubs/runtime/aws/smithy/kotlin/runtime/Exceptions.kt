// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime

import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.collections.MutableAttributes
import aws.smithy.kotlin.runtime.collections.get
import aws.smithy.kotlin.runtime.collections.mutableAttributes
import aws.smithy.kotlin.runtime.http.response.HttpResponse

@DslMarker
annotation class SdkDsl

open class ServiceException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    constructor() : this(null, null)
    constructor(message: String?) : this(message, null)
    constructor(cause: Throwable?) : this(cause?.toString(), cause)

    enum class ErrorType { Client, Server, Unknown }

    open val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()
}

/**
 * The library's metadata also carries retryable and throttling flags, which this stub leaves out.
 */
open class ServiceErrorMetadata {
    val attributes: MutableAttributes = mutableAttributes()

    val errorType: ServiceException.ErrorType get() = attributes[ErrorType] ?: ServiceException.ErrorType.Unknown
    val errorCode: String? get() = attributes[ErrorCode]
    val errorMessage: String? get() = attributes[ErrorMessage]
    val protocolResponse: HttpResponse? get() = attributes[ProtocolResponse]

    companion object {
        val ErrorType: AttributeKey<ServiceException.ErrorType> = AttributeKey("ErrorType")
        val ErrorCode: AttributeKey<String> = AttributeKey("ErrorCode")
        val ErrorMessage: AttributeKey<String> = AttributeKey("ErrorMessage")
        val ProtocolResponse: AttributeKey<HttpResponse> = AttributeKey("ProtocolResponse")
        val RequestId: AttributeKey<String> = AttributeKey("RequestId")
    }
}
