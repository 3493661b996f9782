/*
 * Maps the wire string for a network connector's type onto a closed set of singleton objects. The
 * one known type matches the one configuration variant, VpcEgressConfiguration. Any other string is
 * kept verbatim in SdkUnknown, so parsing never throws, and values() lists only the known objects.
 */
package aws.sdk.kotlin.services.lambdacore.model

/**
 * The type of a network connector.
 */
public sealed class NetworkConnectorType {
    /**
     * The string value of this type as used by the service.
     */
    public abstract val value: String

    /**
     * A network connector that carries VPC egress traffic.
     */
    public object VpcEgress : NetworkConnectorType() {
        override val value: String = "VpcEgress"

        override fun toString(): String = "VpcEgress"
    }

    /**
     * A network connector type that was not explicitly modeled. As a data class, two instances
     * with the same string are equal.
     */
    public data class SdkUnknown(override val value: String) : NetworkConnectorType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "vpcegress" yields SdkUnknown("vpcegress").
         */
        public fun fromValue(value: String): NetworkConnectorType = when (value) {
            "VpcEgress" -> VpcEgress
            else -> SdkUnknown(value)
        }

        /**
         * Returns all defined values, never an SdkUnknown.
         */
        public fun values(): List<NetworkConnectorType> = values

        private val values: List<NetworkConnectorType> by lazy {
            listOf(
                VpcEgress,
            )
        }
    }
}
