// Replacement for this runtime package, written from this project's callers.
// Plain stand-in for sign-in: holds credentials, not real signing.
package aws.smithy.kotlin.runtime.auth.awscredentials

import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.collections.emptyAttributes
import aws.smithy.kotlin.runtime.identity.Identity

class Credentials(
    val accessKeyId: String,
    val secretAccessKey: String,
    val sessionToken: String? = null,
    override val attributes: Attributes = emptyAttributes(),
) : Identity

interface CredentialsProvider {
    suspend fun resolve(attributes: Attributes = emptyAttributes()): Credentials
}

class StaticCredentialsProvider(private val credentials: Credentials) : CredentialsProvider {
    override suspend fun resolve(attributes: Attributes): Credentials = credentials
}

interface CredentialsProviderConfig {
    val credentialsProvider: CredentialsProvider

    interface Builder {
        var credentialsProvider: CredentialsProvider?
    }
}
