// Replacement for this runtime package, written from this project's callers.
package aws.sdk.kotlin.runtime.config.endpoints

import aws.sdk.kotlin.runtime.config.profile.AwsSharedConfig
import aws.smithy.kotlin.runtime.net.url.Url
import aws.smithy.kotlin.runtime.util.LazyAsyncValue

// Order: aws.endpointUrl<Suffix>, AWS_ENDPOINT_URL_<SUFFIX>, the active profile's services section
// (<key>.endpoint_url), then aws.endpointUrl, AWS_ENDPOINT_URL and the profile's endpoint_url.
suspend fun resolveEndpointUrl(
    sharedConfig: LazyAsyncValue<AwsSharedConfig>,
    sysPropSuffix: String,
    envSuffix: String,
    sharedConfigKey: String,
): Url? {
    val value = System.getProperty("aws.endpointUrl$sysPropSuffix")
        ?: System.getenv("AWS_ENDPOINT_URL_$envSuffix")
        ?: sharedConfig.get().let { cfg ->
            cfg.activeProfile["services"]?.let { cfg.services[it] }?.get("$sharedConfigKey.endpoint_url")
        }
        ?: System.getProperty("aws.endpointUrl")
        ?: System.getenv("AWS_ENDPOINT_URL")
        ?: sharedConfig.get().activeProfile["endpoint_url"]
    return value?.takeIf { it.isNotBlank() }?.let { Url.parse(it) }
}
