/*
 * Holds the immutable result of creating a network connector, assembled through the nested mutable
 * Builder. Callers fill a Builder in a lambda, through the companion invoke or through copy, and
 * build hands it to the private constructor, which reads each field once. At that point arn, id
 * and name must be non-null or construction throws IllegalArgumentException, while configuration,
 * operatorRole and state may stay null. Running correctErrors on a Builder before build replaces
 * missing required strings with empty strings. Equality, hashing and toString all cover the same
 * six properties in the same order.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateNetworkConnectorResponse private constructor(builder: Builder) {
    /**
     * The Amazon Resource Name (ARN) for the network connector created.
     */
    public val arn: kotlin.String = requireNotNull(builder.arn) { "A non-null value must be provided for arn" }

    /**
     * The configuration of the network connector.
     */
    public val configuration: aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorConfiguration? = builder.configuration

    /**
     * The network connector ID for the network connector created.
     */
    public val id: kotlin.String = requireNotNull(builder.id) { "A non-null value must be provided for id" }

    /**
     * The name of the network connector.
     */
    public val name: kotlin.String = requireNotNull(builder.name) { "A non-null value must be provided for name" }

    /**
     * The operator role of the network connector.
     */
    public val operatorRole: kotlin.String? = builder.operatorRole

    /**
     * The state of the network connector.
     */
    public val state: NetworkConnectorState? = builder.state

    public companion object {
        /**
         * Builds a fresh instance from an empty Builder, so the block must set arn, id and name or
         * build throws.
         */
        public operator fun invoke(block: Builder.() -> Unit): CreateNetworkConnectorResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CreateNetworkConnectorResponse(")
        append("arn=$arn,")
        append("configuration=$configuration,")
        append("id=$id,")
        append("name=$name,")
        append("operatorRole=$operatorRole,")
        append("state=$state")
        append(")")
    }

    /**
     * Folds each property into the result with the multiplier 31 and counts a null optional as 0;
     * for example, with configuration null the second step gives 31 * arn.hashCode() + 0.
     */
    override fun hashCode(): Int {
        var result = arn.hashCode()
        result = 31 * result + (configuration?.hashCode() ?: 0)
        result = 31 * result + (id.hashCode())
        result = 31 * result + (name.hashCode())
        result = 31 * result + (operatorRole?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class before the cast below, so the cast cannot fail.
        if (other == null || this::class != other::class) return false

        other as CreateNetworkConnectorResponse

        if (arn != other.arn) return false
        if (configuration != other.configuration) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (operatorRole != other.operatorRole) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Seeds a Builder from this instance's current values, applies block and builds a new
     * instance, leaving this one unchanged; with the default empty block the result equals this
     * one.
     */
    public fun copy(block: Builder.() -> Unit = {}): CreateNetworkConnectorResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The Amazon Resource Name (ARN) for the network connector created.
         */
        public var arn: kotlin.String? = null

        /**
         * The configuration of the network connector.
         */
        public var configuration: aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorConfiguration? = null

        /**
         * The network connector ID for the network connector created.
         */
        public var id: kotlin.String? = null

        /**
         * The name of the network connector.
         */
        public var name: kotlin.String? = null

        /**
         * The operator role of the network connector.
         */
        public var operatorRole: kotlin.String? = null

        /**
         * The state of the network connector.
         */
        public var state: NetworkConnectorState? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CreateNetworkConnectorResponse) : this() {
            this.arn = x.arn
            this.configuration = x.configuration
            this.id = x.id
            this.name = x.name
            this.operatorRole = x.operatorRole
            this.state = x.state
        }

        @PublishedApi
        internal fun build(): CreateNetworkConnectorResponse = CreateNetworkConnectorResponse(this)

        // Replaces a null arn, id or name with an empty string so that a later build passes its
        // non-null checks; optional fields are left as they are, and the same Builder is returned
        // for chaining.
        internal fun correctErrors(): Builder {
            arn = arn ?: ""
            id = id ?: ""
            name = name ?: ""
            return this
        }
    }
}
