// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.http.config

import aws.smithy.kotlin.runtime.client.Interceptor
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlin.time.Duration

interface HttpClientConfig {
    val interceptors: List<Interceptor<Any, Any, HttpRequest, HttpResponse>>

    interface Builder {
        var interceptors: MutableList<Interceptor<Any, Any, HttpRequest, HttpResponse>>
    }
}

interface HttpEngineConfig {
    val httpClient: HttpClientEngine

    interface Builder {
        var httpClient: HttpClientEngine?
        fun buildHttpEngineConfig(): HttpEngineConfig
    }
}

interface TimeoutConfig {
    val attemptTimeout: Duration?
    val callTimeout: Duration?

    interface Builder {
        var attemptTimeout: Duration?
        var callTimeout: Duration?
    }
}
