/*
 * Defines the exception for a network connector limit being exceeded, always tagged as a
 * client-side error. Instances are created only through Builder, either by the invoke DSL or by
 * copy, and carry a message and an optional type. Equality and hashing depend on exactly those two
 * fields, so any new field must be added to toString, hashCode, equals and the copying Builder
 * constructor together.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException.ErrorType

/**
 * A network connector limit was exceeded.
 */
public class NetworkConnectorLimitExceededException private constructor(builder: Builder) : LambdaCoreException(builder.message) {
    /**
     * The type is null when the builder never set it.
     */
    public val type: String? = builder.type

    init {
        // The tag is written at construction, so every instance reports itself as a client error.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorLimitExceededException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("NetworkConnectorLimitExceededException(")
        append("message=${this@NetworkConnectorLimitExceededException.message},")
        append("type=${this@NetworkConnectorLimitExceededException.type}")
        append(")")
    }

    override fun hashCode(): Int {
        // A null message or type contributes 0. For example, a null message with a null type
        // hashes to 0.
        var result = message.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        // The check requires the exact same runtime class.
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorLimitExceededException

        if (message != other.message) return false
        if (type != other.type) return false

        return true
    }

    /**
     * The builder starts from this instance's fields, so anything the block leaves unset keeps its
     * current value.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorLimitExceededException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null
        public var type: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorLimitExceededException) : this() {
            this.message = x.message
            this.type = x.type
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorLimitExceededException = NetworkConnectorLimitExceededException(this)

        // Returns the same builder with no field changed.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
