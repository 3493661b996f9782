/*
 * Holds the four inputs of endpoint resolution, built through a mutable Builder whose values are
 * copied into read-only properties at construction. The invoke operator and copy both end in
 * build, so the required-flag checks run for every instance. equals, hashCode and toString all
 * cover the same four fields.
 */
package aws.sdk.kotlin.services.lambdacore.endpoints

/**
 * The endpoint resolver parameters for the LambdaCore client.
 */
public class LambdaCoreEndpointParameters private constructor(builder: Builder) {
    /**
     * The AWS region used to dispatch the request.
     */
    public val region: String? = builder.region

    /**
     * Setting `true` sends the request to the dual-stack endpoint.
     * If the configured endpoint does not support dual-stack, dispatching the request MAY return an error.
     * The default value is `false`.
     */
    public val useDualStack: Boolean? = builder.useDualStack ?: throw IllegalArgumentException("endpoint provider parameter #useDualStack is required")

    /**
     * Setting `true` sends the request to the FIPS-compliant regional endpoint.
     * If the configured endpoint does not have a FIPS compliant endpoint, dispatching the request will return an error.
     */
    public val useFips: Boolean? = builder.useFips ?: throw IllegalArgumentException("endpoint provider parameter #useFips is required")

    /**
     * Override the endpoint used to send this request.
     */
    public val endpoint: String? = builder.endpoint

    /**
     * A call such as LambdaCoreEndpointParameters { region = "us-west-2" } runs the block on a
     * fresh Builder whose flags start at false, so flags left unset still pass the required
     * checks.
     */
    public companion object {
        /**
         * Create [LambdaCoreEndpointParameters] from a builder
         */
        public inline operator fun invoke(block: Builder.() -> Unit): LambdaCoreEndpointParameters = Builder().apply(block).build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LambdaCoreEndpointParameters) return false
        // Fields are compared one by one with ==, so two null regions or two null endpoints count
        // as equal.
        if (region != other.region) { return false }
        if (useDualStack != other.useDualStack) { return false }
        if (useFips != other.useFips) { return false }
        if (endpoint != other.endpoint) { return false }
        return true
    }

    override fun hashCode(): Int {
        // Starts from endpoint and folds in the other fields with multiplier 31. Kotlin's hashCode
        // on a nullable value yields 0 for null, so a null region or endpoint is allowed. The
        // field order differs from equals, but both cover the same fields, so equal instances
        // still hash equally.
        var result = endpoint?.hashCode() ?: 0
        result = 31 * result + region.hashCode()
        result = 31 * result + useDualStack.hashCode()
        result = 31 * result + useFips.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("LambdaCoreEndpointParameters(")
        append("endpoint=$endpoint,")
        append("region=$region,")
        append("useDualStack=$useDualStack,")
        append("useFips=$useFips)")
    }

    /**
     * Create a copy of this [LambdaCoreEndpointParameters] with the given values modified in [block]
     */
    public fun copy(block: Builder.() -> Unit = {}): LambdaCoreEndpointParameters {
        // The builder is seeded with every current value before block runs, so block changes only
        // what it assigns. build checks the flags again, so setting one to null here throws
        // IllegalArgumentException.
        val builder = Builder()
        builder.region = this.region
        builder.useDualStack = this.useDualStack
        builder.useFips = this.useFips
        builder.endpoint = this.endpoint
        return builder.apply(block).build()
    }

    /**
     * The builder used to instantiate [LambdaCoreEndpointParameters] instances
     */
    public class Builder {
        /**
         * The AWS region used to dispatch the request.
         */
        public var region: String? = null

        /**
         * Setting `true` sends the request to the dual-stack endpoint.
         * If the configured endpoint does not support dual-stack, dispatching the request MAY return an error.
         * The default value is `false`.
         */
        public var useDualStack: Boolean? = false

        /**
         * Setting `true` sends the request to the FIPS-compliant regional endpoint.
         * If the configured endpoint does not have a FIPS compliant endpoint, dispatching the request will return an error.
         */
        public var useFips: Boolean? = false

        /**
         * Override the endpoint used to send this request.
         */
        public var endpoint: String? = null

        /**
         * Build an instance of [LambdaCoreEndpointParameters] from this builder
         */
        public fun build(): LambdaCoreEndpointParameters = LambdaCoreEndpointParameters(this)
    }
}
