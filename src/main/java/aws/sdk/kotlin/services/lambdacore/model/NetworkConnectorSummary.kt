/*
 * Holds one network connector's details as an immutable value that can only be made through its
 * Builder. On construction, arn, id, name and type are checked with requireNotNull, which throws
 * IllegalArgumentException if any is null; lastModified and state may stay null. A new summary
 * comes from the companion invoke with a builder block, or from copy, which loads a Builder with
 * this summary's fields, applies changes and builds again. Before build, correctErrors can fill
 * missing required fields with placeholders so that the checks pass. equals, hashCode and toString
 * all cover the same six fields.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * A summary of a network connector for list operations.
 */
public class NetworkConnectorSummary private constructor(builder: Builder) {
    /**
     * The Amazon Resource Name (ARN) of the network connector. For example: arn:aws:lambda:us-west-2:123456789012:network-connector:<uuid>
     */
    public val arn: String = requireNotNull(builder.arn) { "A non-null value must be provided for arn" }

    /**
     * A unique identifier for the network connector.
     */
    public val id: String = requireNotNull(builder.id) { "A non-null value must be provided for id" }

    /**
     * The last time the network connector was modified.
     */
    public val lastModified: Instant? = builder.lastModified

    /**
     * The name of the network connector.
     */
    public val name: String = requireNotNull(builder.name) { "A non-null value must be provided for name" }

    /**
     * The current state of the network connector.
     */
    public val state: NetworkConnectorState? = builder.state

    /**
     * The type for the network connector.
     */
    public val type: NetworkConnectorType = requireNotNull(builder.type) { "A non-null value must be provided for type" }

    /**
     * Prints all six fields in the order they are declared. A null lastModified or state appears
     * as "null".
     */
    override fun toString(): String = buildString {
        append("NetworkConnectorSummary(")
        append("arn=$arn,")
        append("id=$id,")
        append("lastModified=$lastModified,")
        append("name=$name,")
        append("state=$state,")
        append("type=$type)")
    }

    /**
     * Combines the same six fields that equals compares, with a multiplier of 31, and counts null
     * optional fields as 0. This keeps equal summaries' hash codes equal.
     */
    override fun hashCode(): Int {
        var result = arn.hashCode()
        result = 31 * result + (id.hashCode())
        result = 31 * result + (lastModified?.hashCode() ?: 0)
        result = 31 * result + (name.hashCode())
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (type.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a value of any other type is never equal to
        // this one.
        if (other == null || this::class != other::class) return false

        other as NetworkConnectorSummary

        if (arn != other.arn) return false
        if (id != other.id) return false
        if (lastModified != other.lastModified) return false
        if (name != other.name) return false
        if (state != other.state) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Calling copy() with the default empty block gives a new instance that is equal to this one.
     * build runs the non-null checks again on the changed builder, so setting a required field to
     * null inside the block throws.
     */
    public fun copy(block: Builder.() -> Unit = {}): NetworkConnectorSummary {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    public companion object {
        /**
         * Throws IllegalArgumentException if the block leaves arn, id, name or type unset.
         */
        public operator fun invoke(block: Builder.() -> Unit): NetworkConnectorSummary = Builder().apply(block).build()
    }

    /**
     * Builder fields are all nullable and mutable, and they are checked only when build creates
     * the summary.
     */
    @SdkDsl
    public class Builder {
        public var arn: String? = null

        public var id: String? = null

        public var lastModified: Instant? = null

        public var name: String? = null

        public var state: NetworkConnectorState? = null

        public var type: NetworkConnectorType? = null

        @PublishedApi
        internal constructor()

        /**
         * Loads every field from an existing summary. This is the starting point that copy
         * changes.
         */
        @PublishedApi
        internal constructor(x: NetworkConnectorSummary) : this() {
            this.arn = x.arn
            this.id = x.id
            this.lastModified = x.lastModified
            this.name = x.name
            this.state = x.state
            this.type = x.type
        }

        @PublishedApi
        internal fun build(): NetworkConnectorSummary = NetworkConnectorSummary(this)

        /**
         * Gives arn, id and name the value "" and type the value SdkUnknown("no value provided")
         * when they are missing, so that a following build() does not throw. lastModified and
         * state are left as they are. It returns the same builder, so it can be chained as
         * correctErrors().build().
         */
        internal fun correctErrors(): Builder {
            if (arn == null) {
                arn = ""
            }
            if (id == null) {
                id = ""
            }
            if (name == null) {
                name = ""
            }
            if (type == null) {
                type = NetworkConnectorType.SdkUnknown("no value provided")
            }
            return this
        }
    }
}
