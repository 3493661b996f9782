/*
 * Immutable request value whose three optional fields are set through the Builder DSL and fixed
 * when the instance is built. Both invoke and copy end in Builder.build. copy seeds the builder
 * from the current values, so only fields the block sets change. Equality and hashing cover all
 * three fields, and a null contributes 0 to the hash.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListNetworkConnectorsRequest private constructor(builder: Builder) {

    public val marker: kotlin.String? = builder.marker

    public val maxItems: kotlin.Int? = builder.maxItems

    public val state: aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorState? = builder.state

    public companion object {
        /**
         * Build a new [ListNetworkConnectorsRequest] with initializer block [block]
         */
        public operator fun invoke(block: Builder.() -> Unit): ListNetworkConnectorsRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListNetworkConnectorsRequest(")
        append("marker=$marker,")
        append("maxItems=$maxItems,")
        append("state=$state")
        append(")")
    }

    override fun hashCode(): Int {
        var result = marker?.hashCode() ?: 0
        // The Int is used as its own hash; for example, marker null, maxItems 50 and state null
        // give (0*31+50)*31+0 = 1550.
        result = 31 * result + (maxItems ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Needs the exact same runtime class, which keeps the cast below from failing.
        if (other == null || this::class != other::class) return false

        other as ListNetworkConnectorsRequest

        if (marker != other.marker) return false
        if (maxItems != other.maxItems) return false
        // Uses the equals of NetworkConnectorState, so two requests with equal field values are
        // equal.
        if (state != other.state) return false

        return true
    }

    /**
     * Copy this [ListNetworkConnectorsRequest] adjusting specific fields using the builder DSL
     * @param block Builder block to modify newly created builder before copying
     */
    public fun copy(block: Builder.() -> Unit = {}): ListNetworkConnectorsRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var marker: kotlin.String? = null
        public var maxItems: kotlin.Int? = null
        public var state: aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorState? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: ListNetworkConnectorsRequest) : this() {
            this.marker = x.marker
            this.maxItems = x.maxItems
            this.state = x.state
        }

        @PublishedApi
        internal fun build(): ListNetworkConnectorsRequest = ListNetworkConnectorsRequest(this)

        // Returns the builder unchanged, because every field may stay null.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
