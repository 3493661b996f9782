/*
 * Maps the wire string for a network connector's egress IP protocol onto a closed set of singleton
 * objects. Any other string is kept verbatim in SdkUnknown, so parsing never throws. fromValue
 * parses a string, value gives it back unchanged, and values() lists only the known objects.
 */
package aws.sdk.kotlin.services.lambdacore.model

/**
 * The IP protocol used by a network connector for egress traffic.
 */
public sealed class NetworkProtocol {
    /**
     * The string value of this protocol as used by the service.
     */
    public abstract val value: String

    /**
     * Traffic over both IPv4 and IPv6.
     */
    public object DualStack : NetworkProtocol() {
        override val value: String = "DualStack"

        override fun toString(): String = "DualStack"
    }

    /**
     * Traffic over IPv4 only.
     */
    public object Ipv4 : NetworkProtocol() {
        /**
         * The service string uses "IP", while the object name and toString use "Ip", so send
         * value, never toString, back to the service.
         */
        override val value: String = "IPv4"

        override fun toString(): String = "Ipv4"
    }

    /**
     * A protocol that was not explicitly modeled. Two instances with the same string are equal.
     */
    public data class SdkUnknown(override val value: String) : NetworkProtocol() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "ipv4" yields SdkUnknown("ipv4"), not Ipv4.
         */
        public fun fromValue(value: String): NetworkProtocol = when (value) {
            "DualStack" -> DualStack
            "IPv4" -> Ipv4
            else -> SdkUnknown(value)
        }

        /**
         * Returns the known protocols in alphabetical order, never an SdkUnknown.
         */
        public fun values(): List<NetworkProtocol> = values

        private val values: List<NetworkProtocol> by lazy {
            listOf(
                DualStack,
                Ipv4,
            )
        }
    }
}
