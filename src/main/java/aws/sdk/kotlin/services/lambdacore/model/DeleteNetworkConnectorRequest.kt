/*
 * Carries the identifier of the network connector to delete as an immutable value, assembled
 * through the nested Builder by the companion invoke or by copy. The identifier is optional, so
 * build never throws, and equality, hashing and toString depend on this one property alone.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteNetworkConnectorRequest private constructor(builder: Builder) {
    /**
     * The identifier of the network connector to delete.
     */
    public val identifier: kotlin.String? = builder.identifier

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteNetworkConnectorRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteNetworkConnectorRequest(")
        append("identifier=$identifier")
        append(")")
    }

    override fun hashCode(): Int {
        // A null identifier hashes to 0, so two requests with no identifier are equal and share a
        // hash.
        var result = identifier?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteNetworkConnectorRequest

        if (identifier != other.identifier) return false

        return true
    }

    public fun copy(block: Builder.() -> Unit = {}): DeleteNetworkConnectorRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The identifier of the network connector to delete.
         */
        public var identifier: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteNetworkConnectorRequest) : this() {
            this.identifier = x.identifier
        }

        @PublishedApi
        internal fun build(): DeleteNetworkConnectorRequest = DeleteNetworkConnectorRequest(this)

        // No property is required here, so there is nothing to fill in and the Builder is returned
        // unchanged.
        internal fun correctErrors(): Builder = this
    }
}
