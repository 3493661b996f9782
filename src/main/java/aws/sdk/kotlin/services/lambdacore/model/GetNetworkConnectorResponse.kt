/*
 * Carries the fields of a network connector response as an immutable value object in which arn, id
 * and name are required and the other ten fields may be null. Instances come from the invoke
 * operator or from copy, and each of these applies a lambda to a Builder and then calls build. The
 * private constructor copies the builder's fields and throws IllegalArgumentException if any
 * required one is still null. correctErrors fills those three with empty strings so that a later
 * build can succeed.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.smithy.kotlin.runtime.SdkDsl

class GetNetworkConnectorResponse private constructor(builder: Builder) {

    /**
     * requireNotNull throws IllegalArgumentException with the given message when the builder's arn
     * is null, so build fails rather than produce an object missing a required field; id and name
     * below follow the same rule.
     */
    val arn: String = requireNotNull(builder.arn) { "A non-null value must be provided for arn" }
    val configuration: NetworkConnectorConfiguration? = builder.configuration
    val id: String = requireNotNull(builder.id) { "A non-null value must be provided for id" }
    val lastModified: aws.smithy.kotlin.runtime.time.Instant? = builder.lastModified
    val lastUpdateStatus: NetworkConnectorLastUpdateStatus? = builder.lastUpdateStatus
    val lastUpdateStatusReason: String? = builder.lastUpdateStatusReason
    val lastUpdateStatusReasonCode: NetworkConnectorLastUpdateStatusReasonCode? = builder.lastUpdateStatusReasonCode
    val name: String = requireNotNull(builder.name) { "A non-null value must be provided for name" }
    val operatorRole: String? = builder.operatorRole
    val state: NetworkConnectorState? = builder.state
    val stateReason: String? = builder.stateReason
    val stateReasonCode: NetworkConnectorStateReasonCode? = builder.stateReasonCode
    val version: Long? = builder.version

    /**
     * Compares all thirteen fields by value and returns false at the first mismatch; other must
     * have exactly the same runtime class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetNetworkConnectorResponse

        if (arn != other.arn) return false
        if (configuration != other.configuration) return false
        if (id != other.id) return false
        if (lastModified != other.lastModified) return false
        if (lastUpdateStatus != other.lastUpdateStatus) return false
        if (lastUpdateStatusReason != other.lastUpdateStatusReason) return false
        if (lastUpdateStatusReasonCode != other.lastUpdateStatusReasonCode) return false
        if (name != other.name) return false
        if (operatorRole != other.operatorRole) return false
        if (state != other.state) return false
        if (stateReason != other.stateReason) return false
        if (stateReasonCode != other.stateReasonCode) return false
        if (version != other.version) return false

        return true
    }

    /**
     * Starts from arn and folds in each field with the multiplier 31, in the same order as equals.
     * A null field adds 0, so with a null configuration the running value after the next line is
     * 31 times the hash of arn.
     */
    override fun hashCode(): Int {
        var result = arn.hashCode()
        result = 31 * result + (configuration?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + (lastModified?.hashCode() ?: 0)
        result = 31 * result + (lastUpdateStatus?.hashCode() ?: 0)
        result = 31 * result + (lastUpdateStatusReason?.hashCode() ?: 0)
        result = 31 * result + (lastUpdateStatusReasonCode?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (operatorRole?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (stateReason?.hashCode() ?: 0)
        result = 31 * result + (stateReasonCode?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field in declaration order, separated by commas, and shows a null field as the
     * word null.
     */
    override fun toString(): String = buildString {
        append("GetNetworkConnectorResponse(")
        append("arn=$arn,")
        append("configuration=$configuration,")
        append("id=$id,")
        append("lastModified=$lastModified,")
        append("lastUpdateStatus=$lastUpdateStatus,")
        append("lastUpdateStatusReason=$lastUpdateStatusReason,")
        append("lastUpdateStatusReasonCode=$lastUpdateStatusReasonCode,")
        append("name=$name,")
        append("operatorRole=$operatorRole,")
        append("state=$state,")
        append("stateReason=$stateReason,")
        append("stateReasonCode=$stateReasonCode,")
        append("version=$version")
        append(")")
    }

    inline fun copy(block: Builder.() -> kotlin.Unit = {}): GetNetworkConnectorResponse = Builder(this).apply(block).build()

    companion object {
        inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetNetworkConnectorResponse = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        /**
         * Every builder field is nullable, even the ones the built object requires, so a builder
         * can be filled in part; the check happens only in the constructor that build calls.
         */
        var arn: String? = null
        var configuration: NetworkConnectorConfiguration? = null
        var id: String? = null
        var lastModified: aws.smithy.kotlin.runtime.time.Instant? = null
        var lastUpdateStatus: NetworkConnectorLastUpdateStatus? = null
        var lastUpdateStatusReason: String? = null
        var lastUpdateStatusReasonCode: NetworkConnectorLastUpdateStatusReasonCode? = null
        var name: String? = null
        var operatorRole: String? = null
        var state: NetworkConnectorState? = null
        var stateReason: String? = null
        var stateReasonCode: NetworkConnectorStateReasonCode? = null
        var version: Long? = null

        @PublishedApi
        internal constructor() {}

        /**
         * Copies each field from an existing response, which lets copy carry unchanged fields
         * over.
         */
        @PublishedApi
        internal constructor(x: GetNetworkConnectorResponse) : this() {
            this.arn = x.arn
            this.configuration = x.configuration
            this.id = x.id
            this.lastModified = x.lastModified
            this.lastUpdateStatus = x.lastUpdateStatus
            this.lastUpdateStatusReason = x.lastUpdateStatusReason
            this.lastUpdateStatusReasonCode = x.lastUpdateStatusReasonCode
            this.name = x.name
            this.operatorRole = x.operatorRole
            this.state = x.state
            this.stateReason = x.stateReason
            this.stateReasonCode = x.stateReasonCode
            this.version = x.version
        }

        @PublishedApi
        internal fun build(): GetNetworkConnectorResponse = GetNetworkConnectorResponse(this)

        /**
         * Replaces a null arn, id or name with an empty string and leaves the other fields
         * untouched, so calling it before build avoids the requireNotNull failures. For example, a
         * builder with only name set would then build with arn and id equal to empty strings.
         */
        internal fun correctErrors(): Builder = apply {
            if (arn == null) arn = ""
            if (id == null) id = ""
            if (name == null) name = ""
        }
    }
}
