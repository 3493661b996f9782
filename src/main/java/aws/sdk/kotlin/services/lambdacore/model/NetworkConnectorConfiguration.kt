/*
 * Sealed union of network connector configurations with two cases: VpcEgressConfiguration, which
 * wraps a single value, and the payload-free SdkUnknown. A caller can pull the VPC egress value
 * out with a strict accessor or a nullable one.
 */
package aws.sdk.kotlin.services.lambdacore.model

public sealed class NetworkConnectorConfiguration {
    /**
     * Configuration for the VPC egress type.
     */
    public data class VpcEgressConfiguration(val value: aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorVpcEgressConfiguration) : NetworkConnectorConfiguration()
    /**
     * A singleton with no value. asVpcEgressConfiguration throws ClassCastException for it, while
     * asVpcEgressConfigurationOrNull returns null.
     */
    public object SdkUnknown : NetworkConnectorConfiguration()

    /**
     * Return the value of this instance if it is [NetworkConnectorConfiguration.VpcEgressConfiguration] type.
     * @throws ClassCastException if this instance is not [NetworkConnectorConfiguration.VpcEgressConfiguration] type.
     */
    public fun asVpcEgressConfiguration(): aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorVpcEgressConfiguration = (this as VpcEgressConfiguration).value

    /**
     * Return the value of this instance if it is [NetworkConnectorConfiguration.VpcEgressConfiguration] type, otherwise null.
     */
    public fun asVpcEgressConfigurationOrNull(): aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorVpcEgressConfiguration? = (this as? VpcEgressConfiguration)?.value
}
