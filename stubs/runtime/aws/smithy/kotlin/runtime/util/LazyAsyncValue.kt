// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.util

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LazyAsyncValue<T>(private val initializer: suspend () -> T) {
    private val mutex = Mutex()
    private var computed = false
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    suspend fun get(): T = mutex.withLock {
        if (!computed) {
            value = initializer()
            computed = true
        }
        value as T
    }
}
