/*
 * Immutable VPC egress settings of a network connector, made only through its nested Builder by
 * the companion invoke or by copy. All four fields are nullable and none is checked at build, so
 * correctErrors has nothing to fill in. The three lists are kept by reference, not duplicated.
 * equals, hashCode and toString each cover the four fields in the same order.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.smithy.kotlin.runtime.SdkDsl

public class NetworkConnectorVpcEgressConfiguration private constructor(builder: Builder) {
    /**
     * The kinds of compute resource that send traffic through the network connector.
     */
    public val associatedComputeResourceTypes: List<ComputeResourceType>? = builder.associatedComputeResourceTypes

    /**
     * The IP protocol used for egress traffic.
     */
    public val networkProtocol: NetworkProtocol? = builder.networkProtocol

    /**
     * The IDs of the security groups applied to the network connector.
     */
    public val securityGroupIds: List<String>? = builder.securityGroupIds

    /**
     * The IDs of the subnets the network connector uses.
     */
    public val subnetIds: List<String>? = builder.subnetIds

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): NetworkConnectorVpcEgressConfiguration = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("NetworkConnectorVpcEgressConfiguration(")
        append("associatedComputeResourceTypes=$associatedComputeResourceTypes,")
        append("networkProtocol=$networkProtocol,")
        append("securityGroupIds=$securityGroupIds,")
        append("subnetIds=$subnetIds")
        append(")")
    }

    override fun hashCode(): Int {
        // A null field adds 0 before the next multiply by 31, so with every field null the result
        // is 0.
        var result = associatedComputeResourceTypes?.hashCode() ?: 0
        result = 31 * result + (networkProtocol?.hashCode() ?: 0)
        result = 31 * result + (securityGroupIds?.hashCode() ?: 0)
        result = 31 * result + (subnetIds?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so the cast below cannot fail.
        if (other == null || this::class != other::class) return false

        other as NetworkConnectorVpcEgressConfiguration

        // Lists compare element by element in order.
        if (associatedComputeResourceTypes != other.associatedComputeResourceTypes) return false
        if (networkProtocol != other.networkProtocol) return false
        if (securityGroupIds != other.securityGroupIds) return false
        if (subnetIds != other.subnetIds) return false

        return true
    }

    /**
     * Seeds a Builder from this instance, so fields the block leaves alone keep their values; the
     * default empty block gives an equal instance.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): NetworkConnectorVpcEgressConfiguration = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var associatedComputeResourceTypes: List<ComputeResourceType>? = null
        public var networkProtocol: NetworkProtocol? = null
        public var securityGroupIds: List<String>? = null
        public var subnetIds: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: NetworkConnectorVpcEgressConfiguration) : this() {
            this.associatedComputeResourceTypes = x.associatedComputeResourceTypes
            this.networkProtocol = x.networkProtocol
            this.securityGroupIds = x.securityGroupIds
            this.subnetIds = x.subnetIds
        }

        @PublishedApi
        internal fun build(): NetworkConnectorVpcEgressConfiguration = NetworkConnectorVpcEgressConfiguration(this)

        // Returns the builder unchanged, because every field may stay null.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
