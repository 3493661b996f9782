/*
 * Maps the reason-code strings the service gives for a network connector's state to singleton
 * objects. Any string that is not recognised becomes SdkUnknown and keeps its raw text. fromValue
 * parses incoming strings, value returns each code's service string, and values() lists the seven
 * known codes. Each known code's value matches its toString exactly, except
 * SubnetOutOfIpAddresses, whose two strings differ in case. Known codes compare by identity, and
 * SdkUnknown instances compare by their string.
 */
package aws.sdk.kotlin.services.lambdacore.model

/**
 * Reason code for network connector state.
 */
public sealed class NetworkConnectorStateReasonCode {
    /**
     * The string value of this reason code as used by the service.
     */
    public abstract val value: String

    /**
     * VPC encryption controls prevent the subnet from being used for a network connector.
     */
    public object DisallowedByVpcEncryptionControl : NetworkConnectorStateReasonCode() {
        /**
         * For this code, value and toString are the same text, so passing toString() to fromValue
         * returns DisallowedByVpcEncryptionControl again.
         */
        override val value: String = "DisallowedByVpcEncryptionControl"

        override fun toString(): String = "DisallowedByVpcEncryptionControl"
    }

    /**
     * The limit on the number of EC2 requests has been exceeded.
     */
    public object Ec2RequestLimitExceeded : NetworkConnectorStateReasonCode() {
        override val value: String = "Ec2RequestLimitExceeded"

        override fun toString(): String = "Ec2RequestLimitExceeded"
    }

    /**
     * The role doesn't have the permissions required for the network connector.
     */
    public object InsufficientRolePermissions : NetworkConnectorStateReasonCode() {
        override val value: String = "InsufficientRolePermissions"

        override fun toString(): String = "InsufficientRolePermissions"
    }

    /**
     * An internal error occurred.
     */
    public object InternalError : NetworkConnectorStateReasonCode() {
        override val value: String = "InternalError"

        override fun toString(): String = "InternalError"
    }

    /**
     * The security group is invalid for a network connector.
     */
    public object InvalidSecurityGroup : NetworkConnectorStateReasonCode() {
        override val value: String = "InvalidSecurityGroup"

        override fun toString(): String = "InvalidSecurityGroup"
    }

    /**
     * The subnet is invalid for a network connector.
     */
    public object InvalidSubnet : NetworkConnectorStateReasonCode() {
        override val value: String = "InvalidSubnet"

        override fun toString(): String = "InvalidSubnet"
    }

    /**
     * The subnet has run out of available IP addresses.
     */
    public object SubnetOutOfIpAddresses : NetworkConnectorStateReasonCode() {
        /**
         * The service string uses "IP", but toString uses "Ip". So
         * fromValue(SubnetOutOfIpAddresses.toString()) returns
         * SdkUnknown("SubnetOutOfIpAddresses"), while fromValue(SubnetOutOfIpAddresses.value)
         * returns the object itself.
         */
        override val value: String = "SubnetOutOfIPAddresses"

        override fun toString(): String = "SubnetOutOfIpAddresses"
    }

    /**
     * A network connector state reason code that was not explicitly modeled.
     */
    public data class SdkUnknown(override val value: String) : NetworkConnectorStateReasonCode() {
        /**
         * A code the service adds later arrives here with its raw string intact. Two SdkUnknown
         * instances with the same string are equal.
         */
        override fun toString(): String = "SdkUnknown($value)"
    }

    /**
     * fromValue compares whole strings and is case-sensitive. For example, "InvalidSubnet" gives
     * InvalidSubnet, but "invalidsubnet" gives SdkUnknown("invalidsubnet").
     */
    public companion object {
        /**
         * Returns a defined value from its [value].
         */
        public fun fromValue(`value`: String): NetworkConnectorStateReasonCode = when (`value`) {
            "InternalError" -> InternalError
            "SubnetOutOfIPAddresses" -> SubnetOutOfIpAddresses
            "InvalidSecurityGroup" -> InvalidSecurityGroup
            "DisallowedByVpcEncryptionControl" -> DisallowedByVpcEncryptionControl
            "InvalidSubnet" -> InvalidSubnet
            "Ec2RequestLimitExceeded" -> Ec2RequestLimitExceeded
            "InsufficientRolePermissions" -> InsufficientRolePermissions
            else -> SdkUnknown(value)
        }

        /**
         * Returns all defined values.
         */
        public fun values(): List<NetworkConnectorStateReasonCode> = values

        /**
         * The list is built lazily on the first values() call and then reused. It holds the seven
         * known codes in alphabetical order, not in fromValue's branch order, and never includes
         * SdkUnknown.
         */
        private val values: List<NetworkConnectorStateReasonCode> by lazy {
            listOf(
                DisallowedByVpcEncryptionControl,
                Ec2RequestLimitExceeded,
                InsufficientRolePermissions,
                InternalError,
                InvalidSecurityGroup,
                InvalidSubnet,
                SubnetOutOfIpAddresses,
            )
        }
    }
}
