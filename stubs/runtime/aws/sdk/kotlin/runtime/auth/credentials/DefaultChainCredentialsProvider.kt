// Replacement for this runtime package, written from this project's callers.
// Plain stand-in for sign-in: reads static keys from system properties or the environment, no real credential chain.
package aws.sdk.kotlin.runtime.auth.credentials

import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider
import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine

class DefaultChainCredentialsProvider(
    private val httpClient: HttpClientEngine? = null,
    private val region: String? = null,
) : CredentialsProvider {
    override suspend fun resolve(attributes: Attributes): Credentials {
        val id = System.getProperty("aws.accessKeyId") ?: System.getenv("AWS_ACCESS_KEY_ID")
        val secret = System.getProperty("aws.secretAccessKey") ?: System.getenv("AWS_SECRET_ACCESS_KEY")
        // Anonymous credentials when no keys are configured.
        return if (id != null && secret != null) Credentials(id, secret) else Credentials("", "")
    }
}
