/*
 * Immutable request value that can only be created through its nested Builder: invoke runs a DSL
 * block on an empty builder, copy runs one on a builder seeded from an existing request, and
 * build() snapshots the builder's fields into read-only properties. All five fields are nullable
 * and none is checked here. equals, hashCode and toString each cover every field, so two requests
 * holding equal values compare equal.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.smithy.kotlin.runtime.SdkDsl

import kotlin.PublishedApi

public class CreateNetworkConnectorRequest private constructor(builder: Builder) {
    public val clientToken: kotlin.String? = builder.clientToken
    public val configuration: NetworkConnectorConfiguration? = builder.configuration
    public val name: kotlin.String? = builder.name
    public val operatorRole: kotlin.String? = builder.operatorRole
    public val tags: Map<kotlin.String, kotlin.String>? = builder.tags

    public companion object {
        /**
         * Enables the call form CreateNetworkConnectorRequest { name = "x" }, with any field not
         * set left null.
         */
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): CreateNetworkConnectorRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CreateNetworkConnectorRequest(")
        append("clientToken=$clientToken,")
        append("configuration=$configuration,")
        append("name=$name,")
        append("operatorRole=$operatorRole,")
        append("tags=$tags")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null field adds 0 before each multiply by 31, so a request with only name set hashes
        // to 961 * name.hashCode().
        var result = clientToken?.hashCode() ?: 0
        result = 31 * result + (configuration?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (operatorRole?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CreateNetworkConnectorRequest

        if (clientToken != other.clientToken) return false
        if (configuration != other.configuration) return false
        if (name != other.name) return false
        if (operatorRole != other.operatorRole) return false
        if (tags != other.tags) return false

        return true
    }

    /**
     * With the default empty block this gives an equal but distinct instance; the configuration
     * object and tags map are shared by reference with the original, not duplicated.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): CreateNetworkConnectorRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var clientToken: kotlin.String? = null
        public var configuration: NetworkConnectorConfiguration? = null
        public var name: kotlin.String? = null
        public var operatorRole: kotlin.String? = null
        public var tags: Map<kotlin.String, kotlin.String>? = null

        // Both constructors are @PublishedApi because the public inline invoke and copy are
        // expanded into caller code and must reach them from there.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CreateNetworkConnectorRequest) : this() {
            this.clientToken = x.clientToken
            this.configuration = x.configuration
            this.name = x.name
            this.operatorRole = x.operatorRole
            this.tags = x.tags
        }

        @PublishedApi
        internal fun build(): CreateNetworkConnectorRequest = CreateNetworkConnectorRequest(this)

        // Returns this same builder without changing any field.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
