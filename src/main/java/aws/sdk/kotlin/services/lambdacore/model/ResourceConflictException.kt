/*
 * Client error for this service telling that the request conflicts with the resource as it stands. It carries a
 * message and an optional type, is built through the Builder DSL via invoke or copy, and tags its
 * error metadata as a client error. Equality, hashing and toString use exactly these two fields.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException.ErrorType

public class ResourceConflictException private constructor(builder: Builder) : LambdaCoreException(builder.message) {

    public val `type`: kotlin.String? = builder.`type`

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ResourceConflictException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ResourceConflictException(")
            append("message=${this@ResourceConflictException.message},")
            append("type=${this@ResourceConflictException.`type`}")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + (`type`?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as ResourceConflictException
        if (this.message != other.message) return false
        if (this.`type` != other.`type`) return false

        return true
    }

    public fun copy(block: Builder.() -> kotlin.Unit = {}): ResourceConflictException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null
        public var `type`: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ResourceConflictException) : this() {
            this.message = x.message
            this.`type` = x.`type`
        }

        @PublishedApi
        internal fun build(): ResourceConflictException = ResourceConflictException(this)

        // Neither field needs a default.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
