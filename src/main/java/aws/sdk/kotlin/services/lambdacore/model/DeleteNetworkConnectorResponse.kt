/*
 * Holds the immutable result of deleting a network connector, with the same six properties and
 * rules as the create result. A Builder filled in a lambda, through the companion invoke or
 * through copy, is handed by build to the private constructor. That constructor throws
 * IllegalArgumentException if arn, id or name is still null, and leaves configuration,
 * operatorRole and state nullable. Calling correctErrors on the Builder first fills those three
 * required strings, so build then succeeds. toString, hashCode and equals all walk the properties
 * in the same order.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteNetworkConnectorResponse private constructor(builder: Builder) {
    /**
     * The Amazon Resource Name (ARN) for the network connector deleted.
     */
    public val arn: kotlin.String = requireNotNull(builder.arn) { "A non-null value must be provided for arn" }

    /**
     * The configuration of the network connector.
     */
    public val configuration: aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorConfiguration? = builder.configuration

    /**
     * The network connector ID for the network connector deleted.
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
        public operator fun invoke(block: Builder.() -> Unit): DeleteNetworkConnectorResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteNetworkConnectorResponse(")
        append("arn=$arn,")
        append("configuration=$configuration,")
        append("id=$id,")
        append("name=$name,")
        append("operatorRole=$operatorRole,")
        append("state=$state")
        append(")")
    }

    override fun hashCode(): Int {
        // Starts with arn, which is never null, so it needs no null guard, unlike the optional
        // fields below.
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
        // Checking the exact runtime class first guarantees that the cast below succeeds.
        if (other == null || this::class != other::class) return false

        other as DeleteNetworkConnectorResponse

        if (arn != other.arn) return false
        if (configuration != other.configuration) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (operatorRole != other.operatorRole) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Any property the block leaves untouched keeps this instance's value; if the block sets arn,
     * id or name to null, build throws.
     */
    public fun copy(block: Builder.() -> Unit = {}): DeleteNetworkConnectorResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The Amazon Resource Name (ARN) for the network connector deleted.
         */
        public var arn: kotlin.String? = null

        /**
         * The configuration of the network connector.
         */
        public var configuration: aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorConfiguration? = null

        /**
         * The network connector ID for the network connector deleted.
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
        internal constructor(x: DeleteNetworkConnectorResponse) : this() {
            this.arn = x.arn
            this.configuration = x.configuration
            this.id = x.id
            this.name = x.name
            this.operatorRole = x.operatorRole
            this.state = x.state
        }

        @PublishedApi
        internal fun build(): DeleteNetworkConnectorResponse = DeleteNetworkConnectorResponse(this)

        // Substitutes an empty string only where a required field is null, leaving set values and
        // the optional fields alone, then returns this Builder.
        internal fun correctErrors(): Builder {
            arn = arn ?: ""
            id = id ?: ""
            name = name ?: ""
            return this
        }
    }
}
