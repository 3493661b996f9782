/*
 * Turns reason-code strings for a network connector's last update status into singleton objects,
 * one per known code. Any other string is wrapped in SdkUnknown so parsing never throws. Each
 * object's value is the exact string fromValue matches, so fromValue(x.value) returns x for every
 * known object. toString gives the object name, which can differ from the string that value
 * returns.
 */
package aws.sdk.kotlin.services.lambdacore.model

/**
 * Reason codes for last update status of a network connector
 */
public sealed class NetworkConnectorLastUpdateStatusReasonCode {
    public abstract val value: String

    public companion object {
        /**
         * Matching is exact and case-sensitive. For example, "SubnetOutOfIPAddresses" maps to
         * SubnetOutOfIpAddresses, but "SubnetOutOfIpAddresses" falls through to SdkUnknown.
         */
        public fun fromValue(value: String): NetworkConnectorLastUpdateStatusReasonCode = when (value) {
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
         * Returns the seven known codes sorted by object name, never an SdkUnknown.
         */
        public fun values(): List<NetworkConnectorLastUpdateStatusReasonCode> = values

        // Known reason codes, built once on first access
        private val values: List<NetworkConnectorLastUpdateStatusReasonCode> by lazy {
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

    public object DisallowedByVpcEncryptionControl : NetworkConnectorLastUpdateStatusReasonCode() {
        override val value: String
            get() = "DisallowedByVpcEncryptionControl"

        override fun toString(): String = "DisallowedByVpcEncryptionControl"
    }

    public object Ec2RequestLimitExceeded : NetworkConnectorLastUpdateStatusReasonCode() {
        override val value: String
            get() = "Ec2RequestLimitExceeded"

        override fun toString(): String = "Ec2RequestLimitExceeded"
    }

    public object InsufficientRolePermissions : NetworkConnectorLastUpdateStatusReasonCode() {
        override val value: String
            get() = "InsufficientRolePermissions"

        override fun toString(): String = "InsufficientRolePermissions"
    }

    public object InternalError : NetworkConnectorLastUpdateStatusReasonCode() {
        override val value: String
            get() = "InternalError"

        override fun toString(): String = "InternalError"
    }

    public object InvalidSecurityGroup : NetworkConnectorLastUpdateStatusReasonCode() {
        override val value: String
            get() = "InvalidSecurityGroup"

        override fun toString(): String = "InvalidSecurityGroup"
    }

    public object InvalidSubnet : NetworkConnectorLastUpdateStatusReasonCode() {
        override val value: String
            get() = "InvalidSubnet"

        override fun toString(): String = "InvalidSubnet"
    }

    public object SubnetOutOfIpAddresses : NetworkConnectorLastUpdateStatusReasonCode() {
        /**
         * This keeps the "IP" capitals used in fromValue, so the string round-trips. The object's
         * name and its toString use "Ip" instead, so toString is not a safe substitute for value.
         */
        override val value: String
            get() = "SubnetOutOfIPAddresses"

        override fun toString(): String = "SubnetOutOfIpAddresses"
    }

    /**
     * Equality is by the wrapped string, and value returns the input unchanged, so
     * fromValue(s).value == s holds for unknown strings as well.
     */
    public data class SdkUnknown(override val value: String) : NetworkConnectorLastUpdateStatusReasonCode() {
        override fun toString(): String = "SdkUnknown(" + value + ")"
    }
}
