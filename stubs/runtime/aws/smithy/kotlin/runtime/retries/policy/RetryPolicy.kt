// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.retries.policy

interface RetryPolicy<in R> {
    fun evaluate(result: Result<R>): RetryDirective
}

sealed class RetryDirective {
    object TerminateAndSucceed : RetryDirective()
    object TerminateAndFail : RetryDirective()
    class RetryError(val reason: RetryErrorType) : RetryDirective()
}

enum class RetryErrorType { ServerSide, ClientSide, Throttling, Transient }
