/*
 * Immutable client error for this service that carries a message and an optional type, built
 * through the Builder DSL via invoke or copy. Construction copies both builder fields and tags the
 * instance's error metadata as a client error. Equality, hashing and toString all use exactly
 * these two fields, so two instances with the same message and type are equal.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class InvalidParameterValueException private constructor(builder: Builder) : LambdaCoreException(builder.message) {

    /**
     * Read from the builder once, when the instance is built, so later changes to that builder do
     * not reach this instance.
     */
    public val `type`: kotlin.String? = builder.`type`

    init {
        // Every instance gets this ErrorType attribute, so code that reads sdkErrorMetadata sees a
        // client error rather than a server one.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        /**
         * Construct an instance of [InvalidParameterValueException] using the [DSL][Builder] syntax
         *
         * Usage:
         * ```
         * val invalidParameterValueException = InvalidParameterValueException {
         *      message = "..."
         *      type = "..."
         * }
         * ```
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): InvalidParameterValueException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InvalidParameterValueException(")
            append("message=${this@InvalidParameterValueException.message},")
            append("type=${this@InvalidParameterValueException.`type`}")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null field adds 0, so an instance with both fields null hashes to 31*0+0 = 0.
        var result = message?.hashCode() ?: 0
        result = 31 * result + (`type`?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass or other exception
        // never equals this one.
        if (other == null || this::class != other::class) return false
        other as InvalidParameterValueException
        if (this.message != other.message) return false
        if (this.`type` != other.`type`) return false

        return true
    }

    /**
     * Starts a builder from this instance's values and lets block override them, so fields the
     * block leaves alone carry over; this instance is left unchanged.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): InvalidParameterValueException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null
        public var `type`: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: InvalidParameterValueException) : this() {
            this.message = x.message
            this.`type` = x.`type`
        }

        @PublishedApi
        internal fun build(): InvalidParameterValueException = InvalidParameterValueException(this)

        // Returns the builder as is, because neither field needs a default.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
