// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.identity

import aws.smithy.kotlin.runtime.collections.Attributes

interface Identity {
    val attributes: Attributes
}
