// Replacement for this runtime package, written from this project's callers.
// Plain stand-in for sign-in, not real signing.
package aws.sdk.kotlin.runtime.auth.credentials.internal

import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider
import aws.smithy.kotlin.runtime.collections.Attributes

fun manage(provider: CredentialsProvider): CredentialsProvider = object : CredentialsProvider {
    override suspend fun resolve(attributes: Attributes): Credentials = provider.resolve(attributes)
}
