// Replacement for this runtime package, written from this project's callers.
package aws.sdk.kotlin.runtime.config

import aws.sdk.kotlin.runtime.config.profile.AwsSharedConfig
import aws.sdk.kotlin.runtime.config.profile.ConfigSection
import aws.sdk.kotlin.runtime.config.profile.loadAwsSharedConfig
import aws.sdk.kotlin.runtime.region.resolveRegion
import aws.smithy.kotlin.runtime.client.AbstractSdkClientBuilder
import aws.smithy.kotlin.runtime.client.SdkClient
import aws.smithy.kotlin.runtime.client.SdkClientConfig
import aws.smithy.kotlin.runtime.client.region.RegionProvider
import aws.smithy.kotlin.runtime.util.LazyAsyncValue

interface AwsSdkClientConfig {
    val region: String?
    val regionProvider: RegionProvider
    val useDualStack: Boolean
    val useFips: Boolean
    val applicationId: String?

    interface Builder {
        var region: String?
        var regionProvider: RegionProvider?
        var useDualStack: Boolean?
        var useFips: Boolean?
        var applicationId: String?
    }
}

abstract class AbstractAwsSdkClientFactory<TConfig, TConfigBuilder, TClient, TClientBuilder>
    where TConfig : SdkClientConfig,
          TConfigBuilder : SdkClientConfig.Builder<TConfig>,
          TConfigBuilder : AwsSdkClientConfig.Builder,
          TClient : SdkClient,
          TClientBuilder : AbstractSdkClientBuilder<TConfig, TConfigBuilder, TClient> {

    abstract fun builder(): TClientBuilder

    operator fun invoke(block: TConfigBuilder.() -> Unit): TClient {
        val builder = builder()
        builder.config.apply(block)
        finalizeConfig(builder)
        return builder.build()
    }

    suspend fun fromEnvironment(block: (TConfigBuilder.() -> Unit)? = null): TClient {
        val builder = builder()
        block?.let { builder.config.apply(it) }
        val sharedConfig = LazyAsyncValue { loadAwsSharedConfig() }
        val activeProfile = LazyAsyncValue { sharedConfig.get().activeProfile }
        finalizeConfig(builder)
        finalizeEnvironmentalConfig(builder, sharedConfig, activeProfile)
        return builder.build()
    }

    open fun finalizeConfig(builder: TClientBuilder) {}

    open suspend fun finalizeEnvironmentalConfig(
        builder: TClientBuilder,
        sharedConfig: LazyAsyncValue<AwsSharedConfig>,
        activeProfile: LazyAsyncValue<ConfigSection>,
    ) {
        val config = builder.config
        if (config.region == null && config.regionProvider == null) {
            // Region comes only from aws.region, AWS_REGION or the active profile here, whereas
            // the SDK's default region chain also asks instance metadata.
            config.region = resolveRegion() ?: activeProfile.get()["region"]
        }
        if (config.useFips == null) {
            config.useFips = flag("aws.useFipsEndpoint", "AWS_USE_FIPS_ENDPOINT") ?: activeProfile.get()["use_fips_endpoint"].toFlag()
        }
        if (config.useDualStack == null) {
            config.useDualStack = flag("aws.useDualstackEndpoint", "AWS_USE_DUALSTACK_ENDPOINT") ?: activeProfile.get()["use_dualstack_endpoint"].toFlag()
        }
    }

    private fun flag(sysProp: String, env: String): Boolean? = (System.getProperty(sysProp) ?: System.getenv(env)).toFlag()

    private fun String?.toFlag(): Boolean? = when (this?.trim()?.lowercase()) {
        "true" -> true
        "false" -> false
        else -> null
    }
}
