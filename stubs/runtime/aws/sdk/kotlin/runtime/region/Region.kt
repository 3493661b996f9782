// Replacement for this runtime package, written from this project's callers.
package aws.sdk.kotlin.runtime.region

import aws.smithy.kotlin.runtime.client.region.RegionProvider

fun resolveRegion(): String? = System.getProperty("aws.region") ?: System.getenv("AWS_REGION")

private val REGION = Regex("^[a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?$")

fun validateRegion(region: String): String {
    require(REGION.matches(region)) { "invalid region '$region'" }
    return region
}

/**
 * Unlike the SDK's chain, this reads no profile or instance metadata, only resolveRegion().
 */
class DefaultRegionProviderChain : RegionProvider {
    override suspend fun getRegion(): String? = resolveRegion()
}
