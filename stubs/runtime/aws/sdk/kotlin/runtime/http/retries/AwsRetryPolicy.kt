// Replacement for this runtime package, written from this project's callers.
package aws.sdk.kotlin.runtime.http.retries

import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.retries.policy.RetryDirective
import aws.smithy.kotlin.runtime.retries.policy.RetryErrorType
import aws.smithy.kotlin.runtime.retries.policy.RetryPolicy
import java.io.IOException

object AwsRetryPolicy {
    private val throttlingCodes = setOf(
        "Throttling", "ThrottlingException", "ThrottledException", "RequestThrottledException",
        "TooManyRequestsException", "ProvisionedThroughputExceededException", "RequestLimitExceeded",
        "RequestThrottled", "SlowDown",
    )

    val Default: RetryPolicy<Any> = object : RetryPolicy<Any> {
        override fun evaluate(result: Result<Any>): RetryDirective {
            val error = result.exceptionOrNull() ?: return RetryDirective.TerminateAndSucceed
            if (error is ServiceException) {
                val metadata = error.sdkErrorMetadata
                // Only throttling codes are matched by name here; the SDK's policy also names
                // transient codes such as RequestTimeout.
                if (metadata.errorCode in throttlingCodes) return RetryDirective.RetryError(RetryErrorType.Throttling)
                when (metadata.protocolResponse?.status?.value) {
                    500 -> return RetryDirective.RetryError(RetryErrorType.ServerSide)
                    502, 503, 504 -> return RetryDirective.RetryError(RetryErrorType.Transient)
                }
            }
            if (error is IOException) return RetryDirective.RetryError(RetryErrorType.Transient)
            return RetryDirective.TerminateAndFail
        }
    }
}
