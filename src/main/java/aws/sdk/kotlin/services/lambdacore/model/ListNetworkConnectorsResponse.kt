/*
 * Immutable result that holds a required list of connector summaries and an optional next marker.
 * The constructor throws IllegalArgumentException when the builder's list is still null. A caller
 * must set the list or call correctErrors first, which puts an empty list in place of null. copy
 * seeds the builder with the current non-null list, so it only fails if the block sets the list
 * back to null.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Build order matters: networkConnectors is checked before nextMarker is read, so a missing list
 * stops construction before any other field is set.
 */
public class ListNetworkConnectorsResponse private constructor(builder: Builder) {

    /**
     * The network connectors.
     */
    public val networkConnectors: List<aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorSummary> = requireNotNull(builder.networkConnectors) { "A non-null value must be provided for networkConnectors" }

    /**
     * The pagination token that's included if more results are available.
     */
    public val nextMarker: kotlin.String? = builder.nextMarker

    public companion object {
        /**
         * Build a new [ListNetworkConnectorsResponse] with initializer block [block]
         */
        public operator fun invoke(block: Builder.() -> Unit): ListNetworkConnectorsResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListNetworkConnectorsResponse(")
        append("networkConnectors=$networkConnectors,")
        append("nextMarker=$nextMarker")
        append(")")
    }

    override fun hashCode(): Int {
        // The list is never null here, so its hash is taken directly; it depends on the elements
        // and on their order.
        var result = networkConnectors.hashCode()
        result = 31 * result + (nextMarker?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListNetworkConnectorsResponse

        // List equality compares elements in order, so the same summaries in a different order
        // make the responses unequal.
        if (networkConnectors != other.networkConnectors) return false
        if (nextMarker != other.nextMarker) return false

        return true
    }

    /**
     * Copy this [ListNetworkConnectorsResponse] adjusting specific fields using the builder DSL
     * @param block Builder block to modify newly created builder before copying
     */
    public fun copy(block: Builder.() -> Unit = {}): ListNetworkConnectorsResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The network connectors.
         */
        public var networkConnectors: List<aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorSummary>? = null

        /**
         * The pagination token that's included if more results are available.
         */
        public var nextMarker: kotlin.String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: ListNetworkConnectorsResponse) : this() {
            // Assigns the same list reference, so the builder and the source response share one
            // list object.
            this.networkConnectors = x.networkConnectors
            this.nextMarker = x.nextMarker
        }

        @PublishedApi
        internal fun build(): ListNetworkConnectorsResponse = ListNetworkConnectorsResponse(this)

        internal fun correctErrors(): Builder {
            // Only a null list is replaced; a list that was set, even an empty one, is kept, and
            // after this call build cannot fail the non-null check.
            if (networkConnectors == null) networkConnectors = emptyList()
            return this
        }
    }
}
