/*
 * Holds the inputs for updating a network connector as an immutable value. Callers fill a Builder
 * through the companion invoke or through copy, and build passes it to the private constructor,
 * which takes the four fields as they stand. Every field stays nullable, and nothing here checks
 * that any is present. toString, hashCode and equals each cover all four fields in the same order.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateNetworkConnectorRequest private constructor(builder: Builder) {
    public val clientToken: kotlin.String? = builder.clientToken
    public val configuration: aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorConfiguration? = builder.configuration
    public val identifier: kotlin.String? = builder.identifier
    public val operatorRole: kotlin.String? = builder.operatorRole

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdacore.model.UpdateNetworkConnectorRequest = Builder().apply(block).build()
    }

    /**
     * Prints every field as-is, clientToken and operatorRole included, with a comma after each
     * field except the last.
     */
    override fun toString(): kotlin.String = buildString {
        append("UpdateNetworkConnectorRequest(")
        append("clientToken=${this@UpdateNetworkConnectorRequest.clientToken},")
        append("configuration=${this@UpdateNetworkConnectorRequest.configuration},")
        append("identifier=${this@UpdateNetworkConnectorRequest.identifier},")
        append("operatorRole=${this@UpdateNetworkConnectorRequest.operatorRole}")
        append(")")
    }

    /**
     * Combines fields with multiplier 31, a null counting as 0 and overflow wrapping. With only
     * clientToken set to a string s, the result is 31*31*31*s.hashCode(); with all fields null it
     * is 0.
     */
    override fun hashCode(): Int {
        var result = clientToken?.hashCode() ?: 0
        result = 31 * result + (configuration?.hashCode() ?: 0)
        result = 31 * result + (identifier?.hashCode() ?: 0)
        result = 31 * result + (operatorRole?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match is required, so a subclass instance is never equal even with identical
        // fields.
        if (other == null || this::class != other::class) return false

        other as UpdateNetworkConnectorRequest

        if (clientToken != other.clientToken) return false
        if (configuration != other.configuration) return false
        if (identifier != other.identifier) return false
        if (operatorRole != other.operatorRole) return false

        return true
    }

    /**
     * Seeds a Builder from this request, so fields the block leaves alone keep their current
     * values.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdacore.model.UpdateNetworkConnectorRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var clientToken: kotlin.String? = null
        public var configuration: aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorConfiguration? = null
        public var identifier: kotlin.String? = null
        public var operatorRole: kotlin.String? = null

        // Used by copy to preload all four fields from an existing request before the caller's
        // block runs.
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdacore.model.UpdateNetworkConnectorRequest) : this() {
            clientToken = x.clientToken
            configuration = x.configuration
            identifier = x.identifier
            operatorRole = x.operatorRole
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdacore.model.UpdateNetworkConnectorRequest =
            aws.sdk.kotlin.services.lambdacore.model.UpdateNetworkConnectorRequest(this)

        // Hands back the builder untouched, so missing or empty fields pass on to build as they
        // are.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
