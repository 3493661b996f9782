// Replacement for this runtime package, written from this project's callers.
// Plain stand-in for signing: SigV4AuthScheme only adds marker headers, it is not real signing.
package aws.smithy.kotlin.runtime.http.auth

import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.identity.Identity
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

interface HttpSigner {
    suspend fun sign(request: HttpRequestBuilder, identity: Identity, attributes: Attributes)
}

interface AuthScheme {
    val schemeId: AuthSchemeId
    val signer: HttpSigner
}

class SigV4AuthScheme : AuthScheme {
    override val schemeId: AuthSchemeId = AuthSchemeId.AwsSigV4
    override val signer: HttpSigner = object : HttpSigner {
        override suspend fun sign(request: HttpRequestBuilder, identity: Identity, attributes: Attributes) {
            val credentials = identity as? Credentials ?: return
            if (credentials.accessKeyId.isEmpty()) return
            val date = ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'"))
            request.headers["X-Amz-Date"] = date
            // The signature is the fixed word unsigned and no session-token header is added,
            // whereas real SigV4 signing computes an HMAC-SHA256 signature over the canonical
            // request using the secret key.
            request.headers["Authorization"] =
                "AWS4-HMAC-SHA256 Credential=${credentials.accessKeyId}/${date.take(8)}/aws4_request, SignedHeaders=host;x-amz-date, Signature=unsigned"
        }
    }
}

object AnonymousAuthScheme : AuthScheme {
    override val schemeId: AuthSchemeId = AuthSchemeId.Anonymous
    override val signer: HttpSigner = object : HttpSigner {
        override suspend fun sign(request: HttpRequestBuilder, identity: Identity, attributes: Attributes) {}
    }
}

interface HttpAuthConfig {
    val authSchemePreference: List<AuthSchemeId>?
    val authSchemes: List<AuthScheme>

    interface Builder {
        var authSchemePreference: List<AuthSchemeId>?
        var authSchemes: List<AuthScheme>
    }
}
