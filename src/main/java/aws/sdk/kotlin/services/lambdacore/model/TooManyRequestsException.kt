/*
 * Models a throttling error as an immutable exception that is built only through its nested
 * Builder. The companion invoke or copy fills a Builder with a lambda, and build hands it to the
 * private constructor, which reads each field once. Equality, hashing and the string form all use
 * the same four values: message, reason, retryAfterSeconds and type.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class TooManyRequestsException private constructor(builder: Builder) : LambdaCoreException(builder.message) {
    public val reason: ThrottleReason? = builder.reason
    public val retryAfterSeconds: kotlin.String? = builder.retryAfterSeconds
    public val type: kotlin.String? = builder.type

    init {
        // Every instance is tagged as a client error in its error metadata at construction,
        // whichever fields were set.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdacore.model.TooManyRequestsException = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("TooManyRequestsException(")
        append("message=${this@TooManyRequestsException.message},")
        append("reason=${this@TooManyRequestsException.reason},")
        append("retryAfterSeconds=${this@TooManyRequestsException.retryAfterSeconds},")
        append("type=${this@TooManyRequestsException.type}")
        append(")")
    }

    /**
     * Folds the four fields in a fixed order with multiplier 31, a null counting as 0. With every
     * field null the result is 0, and with only type set it equals type.hashCode(). Keep this
     * field set in step with equals.
     */
    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + (reason?.hashCode() ?: 0)
        result = 31 * result + (retryAfterSeconds?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals this one even
        // when all fields match.
        if (other == null || this::class != other::class) return false

        other as TooManyRequestsException

        if (message != other.message) return false
        if (reason != other.reason) return false
        if (retryAfterSeconds != other.retryAfterSeconds) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Starts from a Builder pre-filled from this instance, so the block changes only the fields it
     * assigns; the default empty block yields an equal copy.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdacore.model.TooManyRequestsException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var message: kotlin.String? = null
        public var reason: aws.sdk.kotlin.services.lambdacore.model.ThrottleReason? = null
        public var retryAfterSeconds: kotlin.String? = null
        public var type: kotlin.String? = null

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdacore.model.TooManyRequestsException) : this() {
            message = x.message
            reason = x.reason
            retryAfterSeconds = x.retryAfterSeconds
            type = x.type
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdacore.model.TooManyRequestsException =
            aws.sdk.kotlin.services.lambdacore.model.TooManyRequestsException(this)

        // Returns the same builder unchanged; no field is checked or defaulted here.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
