/*
 * Immutable result of a network connector update, created only through its nested mutable Builder.
 * Callers fill a Builder through the companion invoke or through copy, and build() hands it to the
 * private constructor. The constructor reads every field and throws IllegalArgumentException from
 * requireNotNull when arn, id or name is null. correctErrors fills those three with empty strings
 * so that build can succeed on incomplete data. equals, hashCode and toString each cover all nine
 * fields.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

public class UpdateNetworkConnectorResponse private constructor(builder: Builder) {
    /**
     * The ARN of the network connector.
     */
    public val arn: String = requireNotNull(builder.arn) { "A non-null value must be provided for arn" }

    /**
     * The capacity configuration of the network connector.
     */
    public val configuration: NetworkConnectorConfiguration? = builder.configuration

    /**
     * The ID of the network connector.
     */
    public val id: String = requireNotNull(builder.id) { "A non-null value must be provided for id" }

    /**
     * The date and time that the network connector was last modified.
     */
    public val lastModified: aws.smithy.kotlin.runtime.time.Instant? = builder.lastModified

    /**
     * The status of the last update.
     */
    public val lastUpdateStatus: NetworkConnectorLastUpdateStatus? = builder.lastUpdateStatus

    /**
     * If the update to the network connector failed, the reason for the failure.
     */
    public val lastUpdateStatusReason: String? = builder.lastUpdateStatusReason

    /**
     * The name of the network connector.
     */
    public val name: String = requireNotNull(builder.name) { "A non-null value must be provided for name" }

    /**
     * The role that is used by the network connector to access the capacity provider.
     */
    public val operatorRole: String? = builder.operatorRole

    /**
     * The state of the network connector.
     */
    public val state: NetworkConnectorState? = builder.state

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): UpdateNetworkConnectorResponse = Builder().apply(block).build()
    }

    /**
     * Null optional fields are printed as the text null, for example configuration=null.
     */
    override fun toString(): String = buildString {
        append("UpdateNetworkConnectorResponse(")
        append("arn=$arn,")
        append("configuration=$configuration,")
        append("id=$id,")
        append("lastModified=$lastModified,")
        append("lastUpdateStatus=$lastUpdateStatus,")
        append("lastUpdateStatusReason=$lastUpdateStatusReason,")
        append("name=$name,")
        append("operatorRole=$operatorRole,")
        append("state=$state")
        append(")")
    }

    /**
     * Folds the fields in declaration order with multiplier 31. A null optional field contributes
     * 0, and the required fields are hashed directly because they cannot be null. This keeps
     * hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        var result = arn.hashCode()
        result = 31 * result + (configuration?.hashCode() ?: 0)
        result = 31 * result + (id.hashCode())
        result = 31 * result + (lastModified?.hashCode() ?: 0)
        result = 31 * result + (lastUpdateStatus?.hashCode() ?: 0)
        result = 31 * result + (lastUpdateStatusReason?.hashCode() ?: 0)
        result = 31 * result + (name.hashCode())
        result = 31 * result + (operatorRole?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so no other type is ever equal to this one.
        if (other == null || this::class != other::class) return false

        other as UpdateNetworkConnectorResponse

        if (arn != other.arn) return false
        if (configuration != other.configuration) return false
        if (id != other.id) return false
        if (lastModified != other.lastModified) return false
        if (lastUpdateStatus != other.lastUpdateStatus) return false
        if (lastUpdateStatusReason != other.lastUpdateStatusReason) return false
        if (name != other.name) return false
        if (operatorRole != other.operatorRole) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Builder(this) seeds every field from this instance before block overrides some of them. The
     * default empty block yields an instance equal to this one. Setting arn, id or name to null
     * inside block makes build throw.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): UpdateNetworkConnectorResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The ARN of the network connector.
         */
        public var arn: String? = null

        /**
         * The capacity configuration of the network connector.
         */
        public var configuration: NetworkConnectorConfiguration? = null

        /**
         * The ID of the network connector.
         */
        public var id: String? = null

        /**
         * The date and time that the network connector was last modified.
         */
        public var lastModified: aws.smithy.kotlin.runtime.time.Instant? = null

        /**
         * The status of the last update.
         */
        public var lastUpdateStatus: NetworkConnectorLastUpdateStatus? = null

        /**
         * If the update to the network connector failed, the reason for the failure.
         */
        public var lastUpdateStatusReason: String? = null

        /**
         * The name of the network connector.
         */
        public var name: String? = null

        /**
         * The role that is used by the network connector to access the capacity provider.
         */
        public var operatorRole: String? = null

        /**
         * The state of the network connector.
         */
        public var state: NetworkConnectorState? = null

        // The no-argument constructor is internal but @PublishedApi, so the inline invoke and copy
        // can call it from outside the module.
        @PublishedApi
        internal constructor()

        // Copies all nine fields one by one, so copy starts from the source's full state.
        @PublishedApi
        internal constructor(x: UpdateNetworkConnectorResponse) : this() {
            this.arn = x.arn
            this.configuration = x.configuration
            this.id = x.id
            this.lastModified = x.lastModified
            this.lastUpdateStatus = x.lastUpdateStatus
            this.lastUpdateStatusReason = x.lastUpdateStatusReason
            this.name = x.name
            this.operatorRole = x.operatorRole
            this.state = x.state
        }

        // The validation of required fields happens in the response constructor this delegates to,
        // not here.
        @PublishedApi
        internal fun build(): UpdateNetworkConnectorResponse = UpdateNetworkConnectorResponse(this)

        // Only arn, id and name are replaced, and only when they are null. Other null fields stay
        // null. For example, a builder with only id = "x" ends with arn = "", id = "x" and name =
        // "", and build then succeeds. The builder returns itself so that build can be chained.
        internal fun correctErrors(): Builder {
            if (arn == null) arn = ""
            if (id == null) id = ""
            if (name == null) name = ""
            return this
        }
    }
}
