// Replacement for this runtime package, written from this project's callers.
// Plain stand-in for signing: attribute keys only, not real signing.
package aws.smithy.kotlin.runtime.auth.awssigning

import aws.smithy.kotlin.runtime.collections.AttributeKey

object AwsSigningAttributes {
    val SigningService: AttributeKey<String> = AttributeKey("SigningService")
}
