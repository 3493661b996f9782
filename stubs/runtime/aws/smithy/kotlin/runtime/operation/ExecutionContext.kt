// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.operation

import aws.smithy.kotlin.runtime.collections.MutableAttributes
import aws.smithy.kotlin.runtime.collections.mutableAttributes

class ExecutionContext : MutableAttributes by mutableAttributes()
