/*
 * Holds a single optional identifier in an immutable value object that is made through a nested
 * builder. The invoke operator and copy both run a lambda on a Builder and then call build, which
 * hands the builder to the private constructor that copies its field.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.smithy.kotlin.runtime.SdkDsl

class GetNetworkConnectorRequest private constructor(builder: Builder) {

    val identifier: String? = builder.identifier

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetNetworkConnectorRequest

        if (identifier != other.identifier) return false

        return true
    }

    override fun hashCode(): Int {
        var result = identifier?.hashCode() ?: 0
        return result
    }

    override fun toString(): String = buildString {
        append("GetNetworkConnectorRequest(")
        append("identifier=$identifier")
        append(")")
    }

    /**
     * copy seeds a Builder from this instance, so any field the block leaves alone keeps its
     * current value.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): GetNetworkConnectorRequest = Builder(this).apply(block).build()

    companion object {
        inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetNetworkConnectorRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var identifier: String? = null

        @PublishedApi
        internal constructor() {}

        @PublishedApi
        internal constructor(x: GetNetworkConnectorRequest) : this() {
            this.identifier = x.identifier
        }

        @PublishedApi
        internal fun build(): GetNetworkConnectorRequest = GetNetworkConnectorRequest(this)

        /**
         * Nothing needs filling in here, because identifier may stay null in a built request.
         */
        internal fun correctErrors(): Builder = apply {
            
        }
    }
}
