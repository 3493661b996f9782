// Replacement for this runtime package, written from this project's callers.
package aws.sdk.kotlin.runtime.client

import aws.smithy.kotlin.runtime.collections.AttributeKey

object AwsClientOption {
    val AccountId: AttributeKey<String> = AttributeKey("AccountId")
}
