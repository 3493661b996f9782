// Replacement for this runtime package, written from this project's callers.
// Plain stand-in for sign-in: scheme ids only, not real signing.
package aws.smithy.kotlin.runtime.auth

import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.collections.emptyAttributes

@JvmInline
value class AuthSchemeId(val id: String) {
    companion object {
        val AwsSigV4: AuthSchemeId = AuthSchemeId("aws.auth#sigv4")
        val Anonymous: AuthSchemeId = AuthSchemeId("smithy.api#noAuth")
    }
}

class AuthOption(val schemeId: AuthSchemeId, val attributes: Attributes = emptyAttributes())
