// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.retries

import aws.smithy.kotlin.runtime.retries.policy.RetryDirective
import aws.smithy.kotlin.runtime.retries.policy.RetryPolicy
import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

interface RetryStrategy {
    suspend fun <R> retry(policy: RetryPolicy<R>, block: suspend () -> R): R
}

class StandardRetryStrategy(val maxAttempts: Int = 3) : RetryStrategy {
    override suspend fun <R> retry(policy: RetryPolicy<R>, block: suspend () -> R): R {
        var attempt = 1
        while (true) {
            val result = try {
                Result.success(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            if (policy.evaluate(result) !is RetryDirective.RetryError || attempt >= maxAttempts) return result.getOrThrow()
            // Waits in linear 5 ms steps; the library's standard strategy uses jittered
            // exponential backoff and a token bucket.
            delay(5L * attempt)
            attempt++
        }
    }
}
