// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.client.region

interface RegionProvider {
    suspend fun getRegion(): String?
}
