// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.client

import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.collections.get
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.retries.RetryStrategy
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy
import aws.smithy.kotlin.runtime.retries.policy.RetryPolicy
import java.io.Closeable
import java.util.UUID

interface SdkClient : Closeable {
    val config: SdkClientConfig
    override fun close() {}
}

interface SdkClientConfig {
    val clientName: String
    val logMode: LogMode

    interface Builder<TConfig : SdkClientConfig> {
        var clientName: String
        var logMode: LogMode?
        fun build(): TConfig
    }
}

abstract class AbstractSdkClientBuilder<TConfig : SdkClientConfig, TConfigBuilder : SdkClientConfig.Builder<TConfig>, TClient : SdkClient> {
    abstract val config: TConfigBuilder
    fun build(): TClient = newClient(config.build())
    protected abstract fun newClient(config: TConfig): TClient
}

interface Interceptor<I, O, Req, Resp> {
    suspend fun modifyBeforeTransmit(context: ExecutionContext, request: Req): Req = request
    fun readAfterTransmit(context: ExecutionContext, request: Req, response: Resp) {}
}

/**
 * Only Default exists here, whereas the SDK's LogMode also has modes for logging requests and
 * responses.
 */
sealed class LogMode {
    object Default : LogMode() {
        override fun toString(): String = "Default"
    }
}

interface LogRedactionConfig {
    val logRedactedHeaders: Set<String>

    interface Builder {
        var logRedactedHeaders: Set<String>
    }
}

interface IdempotencyTokenProvider {
    fun generateToken(): String

    companion object {
        val default: IdempotencyTokenProvider = object : IdempotencyTokenProvider {
            override fun generateToken(): String = UUID.randomUUID().toString()
        }
    }
}

interface IdempotencyTokenConfig {
    val idempotencyTokenProvider: IdempotencyTokenProvider

    interface Builder {
        var idempotencyTokenProvider: IdempotencyTokenProvider?
    }
}

val ExecutionContext.idempotencyTokenProvider: IdempotencyTokenProvider
    get() = this[SdkClientOption.IdempotencyTokenProvider] ?: IdempotencyTokenProvider.default

object SdkClientOption {
    val OperationName: AttributeKey<String> = AttributeKey("OperationName")
    val IdempotencyTokenProvider: AttributeKey<IdempotencyTokenProvider> = AttributeKey("IdempotencyTokenProvider")
}

interface RetryClientConfig {
    val retryPolicy: RetryPolicy<Any>

    interface Builder {
        var retryPolicy: RetryPolicy<Any>?
    }
}

interface RetryStrategyClientConfig {
    val retryStrategy: RetryStrategy

    interface Builder {
        var retryStrategy: RetryStrategy?
        fun buildRetryStrategyClientConfig(): RetryStrategyClientConfig
    }
}

class RetryStrategyClientConfigImpl private constructor(override val retryStrategy: RetryStrategy) : RetryStrategyClientConfig {
    class BuilderImpl : RetryStrategyClientConfig.Builder {
        override var retryStrategy: RetryStrategy? = null
        override fun buildRetryStrategyClientConfig(): RetryStrategyClientConfig =
            RetryStrategyClientConfigImpl(retryStrategy ?: StandardRetryStrategy())
    }
}
