/*
 * Defines the Lambda Core client interface together with a companion factory, a client builder and
 * an immutable Config. A caller gets a Builder from the companion and fills its Config.Builder.
 * The factory hooks then adjust that builder: one puts a clock skew interceptor at the front of
 * the interceptor list, and the other fills endpointUrl from shared configuration when the caller
 * set none. Config's constructor turns each unset builder field into a concrete default, such as
 * region, credentials chain, endpoint and auth scheme providers, retry policy and telemetry. The
 * resulting Config goes to DefaultLambdaCoreClient, and toBuilder copies those resolved values
 * back into a fresh builder so a changed copy can be made.
 */
package aws.sdk.kotlin.services.lambdacore

import aws.sdk.kotlin.runtime.auth.credentials.DefaultChainCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.internal.manage
import aws.sdk.kotlin.runtime.config.AbstractAwsSdkClientFactory
import aws.sdk.kotlin.runtime.config.AwsSdkClientConfig
import aws.sdk.kotlin.runtime.config.endpoints.resolveEndpointUrl
import aws.sdk.kotlin.runtime.config.profile.AwsSharedConfig
import aws.sdk.kotlin.runtime.config.profile.ConfigSection
import aws.sdk.kotlin.runtime.http.retries.AwsRetryPolicy
import aws.sdk.kotlin.runtime.region.DefaultRegionProviderChain
import aws.sdk.kotlin.runtime.region.resolveRegion
import aws.sdk.kotlin.runtime.region.validateRegion
import aws.sdk.kotlin.services.lambdacore.auth.DefaultLambdaCoreAuthSchemeProvider
import aws.sdk.kotlin.services.lambdacore.auth.LambdaCoreAuthSchemeProvider
import aws.sdk.kotlin.services.lambdacore.endpoints.DefaultLambdaCoreEndpointProvider
import aws.sdk.kotlin.services.lambdacore.endpoints.LambdaCoreEndpointProvider
import aws.sdk.kotlin.services.lambdacore.model.CreateNetworkConnectorRequest
import aws.sdk.kotlin.services.lambdacore.model.CreateNetworkConnectorResponse
import aws.sdk.kotlin.services.lambdacore.model.DeleteNetworkConnectorRequest
import aws.sdk.kotlin.services.lambdacore.model.DeleteNetworkConnectorResponse
import aws.sdk.kotlin.services.lambdacore.model.GetNetworkConnectorRequest
import aws.sdk.kotlin.services.lambdacore.model.GetNetworkConnectorResponse
import aws.sdk.kotlin.services.lambdacore.model.ListNetworkConnectorsRequest
import aws.sdk.kotlin.services.lambdacore.model.ListNetworkConnectorsResponse
import aws.sdk.kotlin.services.lambdacore.model.UpdateNetworkConnectorRequest
import aws.sdk.kotlin.services.lambdacore.model.UpdateNetworkConnectorResponse
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProviderConfig
import aws.smithy.kotlin.runtime.client.AbstractSdkClientBuilder
import aws.smithy.kotlin.runtime.client.IdempotencyTokenConfig
import aws.smithy.kotlin.runtime.client.IdempotencyTokenProvider
import aws.smithy.kotlin.runtime.client.Interceptor
import aws.smithy.kotlin.runtime.client.LogMode
import aws.smithy.kotlin.runtime.client.LogRedactionConfig
import aws.smithy.kotlin.runtime.client.RetryClientConfig
import aws.smithy.kotlin.runtime.client.RetryStrategyClientConfig
import aws.smithy.kotlin.runtime.client.RetryStrategyClientConfigImpl
import aws.smithy.kotlin.runtime.client.SdkClient
import aws.smithy.kotlin.runtime.client.SdkClientConfig
import aws.smithy.kotlin.runtime.client.region.RegionProvider
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.auth.HttpAuthConfig
import aws.smithy.kotlin.runtime.http.config.HttpEngineConfig
import aws.smithy.kotlin.runtime.http.engine.HttpEngineConfigImpl
import aws.smithy.kotlin.runtime.net.url.Url
import aws.smithy.kotlin.runtime.retries.RetryStrategy
import aws.smithy.kotlin.runtime.retries.policy.RetryPolicy
import aws.smithy.kotlin.runtime.telemetry.TelemetryConfig
import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider
import aws.smithy.kotlin.runtime.telemetry.global
import aws.smithy.kotlin.runtime.util.LazyAsyncValue
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration

/**
 * Client for invoking operations on the AWS Lambda Core service. For example, to call an operation called `someOperation`,
 * use a line of code like the following.
 *
 * ```
 * val response = client.someOperation(request)
 * ```
 *
 * The following table provides a link to the documentation for each operation that
 * this client's service provides.
 *
 * | Operation | Description |
 * |---|---|
 * | [createNetworkConnector] | Creates a new Network Connector. |
 * | [deleteNetworkConnector] | Deletes an existing Network Connector. |
 * | [getNetworkConnector] | Retrieves information about a Network Connector. |
 * | [listNetworkConnectors] | Retrieves information about all Network Connectors in your account. |
 * | [updateNetworkConnector] | Updates an existing Network Connector's configuration. |
 */
public interface LambdaCoreClient : SdkClient {
    /**
     * The SDK client configuration
     */
    override val config: Config

    /**
     * Creates a new Network Connector.
     *
     * @param input The container for the Creates a new Network Connector request.
     * @return The container for the Creates a new Network Connector request.
     */
    public suspend fun createNetworkConnector(input: CreateNetworkConnectorRequest): CreateNetworkConnectorResponse

    /**
     * Deletes an existing Network Connector.
     *
     * @param input The container for the request to delete an existing Network Connector.
     * @return The container for delete an existing Network Connector request.
     */
    public suspend fun deleteNetworkConnector(input: DeleteNetworkConnectorRequest): DeleteNetworkConnectorResponse

    /**
     * Retrieves information about a Network Connector.
     *
     * @param input The container for the Retrieves information about a Network Connector request.
     * @return The container for the Retrieves information about a Network Connector request.
     */
    public suspend fun getNetworkConnector(input: GetNetworkConnectorRequest): GetNetworkConnectorResponse

    /**
     * Retrieves information about all Network Connectors in your account.
     *
     * @param input The container for the Retrieves information about all Network Connectors in your account request.
     * @return The container for the Retrieves information about all Network Connectors in your account request.
     */
    public suspend fun listNetworkConnectors(input: ListNetworkConnectorsRequest = ListNetworkConnectorsRequest {}): ListNetworkConnectorsResponse

    /**
     * Updates an existing Network Connector's configuration.
     *
     * @param input The container for the Updates an existing Network Connector's configuration request.
     * @return The container for the Updates an existing Network Connector's configuration request.
     */
    public suspend fun updateNetworkConnector(input: UpdateNetworkConnectorRequest): UpdateNetworkConnectorResponse

    /**
     * The companion is the factory for clients. It inherits its general behaviour from
     * AbstractAwsSdkClientFactory and overrides only builder creation and the two finalize hooks,
     * which add the service-specific interceptor and endpoint lookup.
     */
    public companion object : AbstractAwsSdkClientFactory<Config, Config.Builder, LambdaCoreClient, Builder>() {
        @JvmStatic
        override fun builder(): Builder = Builder()

        /**
         * The base implementation runs first, and the service-specific change is applied to the
         * builder's config after it.
         */
        override fun finalizeConfig(builder: Builder) {
            super.finalizeConfig(builder)
            // Inserting at index 0 rather than appending puts the clock skew interceptor ahead of
            // every interceptor the caller registered. For example, a caller list [A, B] becomes
            // [ClockSkewInterceptor, A, B], so it sees each hook before A and B do.
            builder.config.interceptors.add(0, aws.smithy.kotlin.runtime.awsprotocol.ClockSkewInterceptor())
        }

        /**
         * This hook suspends and receives the shared configuration and the active profile as lazy
         * values. Only sharedConfig is read here, so the active profile is passed on to the base
         * implementation without being used directly.
         */
        override suspend fun finalizeEnvironmentalConfig(
            builder: Builder,
            sharedConfig: LazyAsyncValue<AwsSharedConfig>,
            activeProfile: LazyAsyncValue<ConfigSection>,
        ): Unit {
            // Base environmental settings are applied before the endpoint lookup below, which
            // reads builder.config after they are in place.
            super.finalizeEnvironmentalConfig(builder, sharedConfig, activeProfile)

            // cfg is the same Config.Builder instance as builder.config. In the statement below,
            // an endpointUrl the caller set explicitly is kept, because assigning it back is a
            // no-op. Only when it is null does resolveEndpointUrl search sharedConfig under the
            // three spellings of the service name. If that lookup also returns null, endpointUrl
            // stays null and the endpoint provider decides the endpoint alone.
            val cfg = builder.config

            // set custom endpoint if configured
            builder.config.endpointUrl?.let { cfg.endpointUrl = it }
                ?: resolveEndpointUrl(sharedConfig, "LambdaCore", "LAMBDA_CORE", "lambda_core")?.let { cfg.endpointUrl = it }
        }
    }

    /**
     * Builder for [LambdaCoreClient] instances.
     * [config] can be accessed and modified using [Config.Builder] (see [SdkClient]).
     */
    public class Builder : AbstractSdkClientBuilder<Config, Config.Builder, LambdaCoreClient>() {
        /**
         * One Config.Builder is created per client builder, and it is the object the factory hooks
         * and the caller mutate before it is built.
         */
        override val config: Config.Builder = Config.Builder()
        /**
         * newClient receives the fully built Config and wraps it in DefaultLambdaCoreClient.
         */
        override fun newClient(config: Config): LambdaCoreClient = DefaultLambdaCoreClient(config)
    }

    /**
     * The private constructor means a Config can only come from Config.Builder.build() or the
     * invoke helper below. HttpEngineConfig and RetryStrategyClientConfig members are delegated to
     * objects the builder produces at construction time. Properties are initialized in declaration
     * order, and some defaults read earlier ones. credentialsProvider reads region and the
     * delegated httpClient, and authSchemeProvider reads authSchemePreference, so moving those
     * declarations above their inputs would make them read uninitialized values. Region resolution
     * takes builder.region first, and otherwise blocks the constructing thread with runBlocking
     * while it asks builder.regionProvider or falls back to resolveRegion(). Any region found is
     * passed through validateRegion.
     */
    public class Config private constructor(builder: Builder) : AwsSdkClientConfig, CredentialsProviderConfig, HttpAuthConfig, aws.smithy.kotlin.runtime.http.config.HttpClientConfig, HttpEngineConfig by builder.buildHttpEngineConfig(), IdempotencyTokenConfig, LogRedactionConfig, RetryClientConfig, RetryStrategyClientConfig by builder.buildRetryStrategyClientConfig(), SdkClientConfig, TelemetryConfig, aws.smithy.kotlin.runtime.http.config.TimeoutConfig {
        /**
         * The client name used for SDK metadata
         */
        public override val clientName: String = builder.clientName

        /**
         * The region to make API calls against (e.g. us-west-2)
         */
        public override val region: String? = (builder.region ?: runBlocking { builder.regionProvider?.getRegion() ?: resolveRegion() })?.let { validateRegion(it) }

        /**
         * AWS region provider
         */
        public override val regionProvider: RegionProvider = builder.regionProvider ?: DefaultRegionProviderChain()

        /**
         * The per-attempt timeout for a API call. If retries are enabled
         * then each retry attempt may take up to this amount of time.
         */
        public override val attemptTimeout: Duration? = builder.attemptTimeout

        /**
         * A list of auth scheme IDs in order of preference (highest preference first). An auth scheme ID corresponds
         * to a specific protocol used to authenticate the request. If `null` the default value is used.
         */
        public override val authSchemePreference: List<AuthSchemeId>? = builder.authSchemePreference

        /**
         * A list of auth schemes used to resolve identity providers, signer properties, and signers for a request.
         * The lack of an auth scheme is considered a configuration error.
         */
        public override val authSchemes: List<AuthScheme> = builder.authSchemes

        /**
         * The overall timeout for an API call. This includes any retries
         * that may be attempted.
         */
        public override val callTimeout: Duration? = builder.callTimeout

        /**
         * The [CredentialsProvider] instance used to sign requests with SigV4. If not
         * explicitly set a default provider chain is used.
         */
        public override val credentialsProvider: CredentialsProvider = builder.credentialsProvider ?: manage(DefaultChainCredentialsProvider(httpClient = httpClient, region = region))

        /**
         * The [LambdaCoreEndpointProvider] to use. If not set then
         * the default endpoint provider is used.
         */
        public val endpointProvider: LambdaCoreEndpointProvider = builder.endpointProvider ?: DefaultLambdaCoreEndpointProvider()

        /**
         * Configure the endpoint URL to use when communicating with the service.
         * If not set the default for the SDK will be used. If both `endpointUrl` and [endpointProvider] are set,
         * then [endpointProvider] will resolve non-null endpoint attributes and fall back to `endpointUrl` for the rest.
         */
        public val endpointUrl: Url? = builder.endpointUrl

        /**
         * The [IdempotencyTokenProvider] used to populate request's idempotency token. If
         * not set, a default generator is used that generates random IDs.
         */
        public override val idempotencyTokenProvider: IdempotencyTokenProvider = builder.idempotencyTokenProvider ?: IdempotencyTokenProvider.default

        /**
         * The ordered list of [Interceptor] used to hook into various points in the request/response lifecycle.
         */
        public override val interceptors: List<aws.smithy.kotlin.runtime.client.Interceptor<kotlin.Any, kotlin.Any, aws.smithy.kotlin.runtime.http.request.HttpRequest, aws.smithy.kotlin.runtime.http.response.HttpResponse>> = builder.interceptors

        /**
         * Configure the level of client SDK logging. That is, the information that will
         * be logged from the client (if any). See also [LogMode].
         */
        public override val logMode: LogMode = builder.logMode ?: LogMode.Default

        /**
         * The Config keeps the same set instance the builder held. toBuilder hands the next
         * builder a copy, so edits to that copy do not reach this Config.
         */
        public override val logRedactedHeaders: Set<String> = builder.logRedactedHeaders

        /**
         * The [RetryPolicy] interface implemented by [RetryStrategy] that determines whether a call/request
         * should be retried and backoff time.
         */
        public override val retryPolicy: RetryPolicy<kotlin.Any> = builder.retryPolicy ?: AwsRetryPolicy.Default

        /**
         * The [TelemetryProvider] to use for traces and metrics emitted by the client.
         */
        public override val telemetryProvider: TelemetryProvider = builder.telemetryProvider ?: TelemetryProvider.global

        /**
         * Whether we should use the dual stack endpoint. Defaults to false.
         */
        public override val useDualStack: Boolean = builder.useDualStack ?: false

        /**
         * Whether we should use the fips endpoint. Defaults to false.
         */
        public override val useFips: Boolean = builder.useFips ?: false

        /**
         * The app ID to use for user agent generation
         */
        public override val applicationId: String? = builder.applicationId

        /**
         * Auth scheme provider. It produces a prioritized list of auth schemes. Each attempt will attempt
         * to resolve identity and signer using the auth schemes from this list, in order.
         */
        public val authSchemeProvider: LambdaCoreAuthSchemeProvider = builder.authSchemeProvider ?: DefaultLambdaCoreAuthSchemeProvider(authSchemePreference = authSchemePreference)

        /**
         * This companion gives the DSL form Config { region = "us-west-2" } as an alternative to
         * creating and building a Builder by hand.
         */
        public companion object {
            // The function is inline, so the configuration lambda is inlined at the call site.
            // Each call creates a new Builder, applies the block to it, and builds at once, so all
            // default resolution happens during this call.
            public inline operator fun invoke(block: Builder.() -> kotlin.Unit): Config = Builder().apply(block).build()
        }

        /**
         * The new builder receives already resolved values rather than the original nulls, so
         * building it again does not re-run default resolution. For example, if the region was
         * unset and the provider returned us-west-2, the copy sets region = "us-west-2", and
         * rebuilding uses that value directly without calling the provider again.
         */
        public fun toBuilder(): Builder = Builder().apply {
            clientName = this@Config.clientName
            // If resolution produced no region, null is copied here, and building the new builder
            // attempts region resolution again.
            region = this@Config.region
            regionProvider = this@Config.regionProvider
            attemptTimeout = this@Config.attemptTimeout
            authSchemePreference = this@Config.authSchemePreference
            authSchemes = this@Config.authSchemes
            callTimeout = this@Config.callTimeout
            // The resolved provider is copied, including a default chain created with the old
            // region and httpClient. Changing region on the new builder therefore does not change
            // this provider unless credentialsProvider is also reset to null.
            credentialsProvider = this@Config.credentialsProvider
            endpointProvider = this@Config.endpointProvider
            endpointUrl = this@Config.endpointUrl
            // httpClient comes from the delegated HttpEngineConfig. Assigning it here makes both
            // configs refer to the same engine object.
            httpClient = this@Config.httpClient
            idempotencyTokenProvider = this@Config.idempotencyTokenProvider
            // toMutableList gives the new builder its own list, so adding or removing interceptors
            // there leaves this Config's list untouched. The copy includes any interceptors the
            // factory inserted earlier.
            interceptors = this@Config.interceptors.toMutableList()
            logMode = this@Config.logMode
            // A new mutable set is created for the same reason as the interceptor list: the two
            // configs must not share one editable collection.
            logRedactedHeaders = this@Config.logRedactedHeaders.toMutableSet()
            retryPolicy = this@Config.retryPolicy
            // retryStrategy belongs to the delegated RetryStrategyClientConfig and is copied like
            // the other resolved values.
            retryStrategy = this@Config.retryStrategy
            telemetryProvider = this@Config.telemetryProvider
            useDualStack = this@Config.useDualStack
            useFips = this@Config.useFips
            applicationId = this@Config.applicationId
            // The copied provider was built with the old authSchemePreference. Setting a new
            // preference on the returned builder has no effect on it unless authSchemeProvider is
            // set back to null, which lets build() create a default that uses the new preference.
            authSchemeProvider = this@Config.authSchemeProvider
        }

        /**
         * A mutable counterpart of Config in which null means "use the default when building".
         * HttpEngineConfig.Builder and RetryStrategyClientConfig.Builder members are delegated to
         * library builder implementations. Config's constructor obtains its engine and retry
         * strategy settings from them through buildHttpEngineConfig() and
         * buildRetryStrategyClientConfig().
         */
        public class Builder : AwsSdkClientConfig.Builder, CredentialsProviderConfig.Builder, HttpAuthConfig.Builder, aws.smithy.kotlin.runtime.http.config.HttpClientConfig.Builder, HttpEngineConfig.Builder by HttpEngineConfigImpl.BuilderImpl(), IdempotencyTokenConfig.Builder, LogRedactionConfig.Builder, RetryClientConfig.Builder, RetryStrategyClientConfig.Builder by RetryStrategyClientConfigImpl.BuilderImpl(), SdkClientConfig.Builder<Config>, TelemetryConfig.Builder, aws.smithy.kotlin.runtime.http.config.TimeoutConfig.Builder {
            /**
             * The client name used for SDK metadata
             */
            public override var clientName: String = "Lambda Core"

            /**
             * The region to make API calls against (e.g. us-east-1)
             */
            public override var region: String? = null

            /**
             * AWS region provider
             */
            public override var regionProvider: RegionProvider? = null

            /**
             * The per-attempt timeout for a API call. If retries are enabled
             * then each retry attempt may take up to this amount of time.
             */
            public override var attemptTimeout: Duration? = null

            /**
             * A list of auth scheme IDs in order of preference (highest preference first). An auth scheme ID corresponds
             * to a specific protocol used to authenticate the request. If `null` the default value is used.
             */
            public override var authSchemePreference: List<AuthSchemeId>? = null

            /**
             * A list of auth schemes used to resolve identity providers, signer properties, and signers for a request.
             * The lack of an auth scheme is considered a configuration error.
             */
            public override var authSchemes: List<AuthScheme> = listOf()

            /**
             * The overall timeout for an API call. This includes any retries
             * that may be attempted.
             */
            public override var callTimeout: Duration? = null

            /**
             * The [CredentialsProvider] instance used to sign requests with SigV4. If not
             * explicitly set a default provider chain is used.
             */
            public override var credentialsProvider: CredentialsProvider? = null

            /**
             * The [LambdaCoreEndpointProvider] to use. If not set then
             * the default endpoint provider is used.
             */
            public var endpointProvider: LambdaCoreEndpointProvider? = null

            /**
             * Configure the endpoint URL to use when communicating with the service.
             * If not set the default for the SDK will be used. If both `endpointUrl` and [endpointProvider] are set,
             * then [endpointProvider] will resolve non-null endpoint attributes and fall back to `endpointUrl` for the rest.
             */
            public var endpointUrl: Url? = null

            /**
             * The [IdempotencyTokenProvider] used to populate request's idempotency token. If
             * not set, a default generator is used that generates random IDs.
             */
            public override var idempotencyTokenProvider: IdempotencyTokenProvider? = null

            /**
             * The ordered list of [Interceptor] used to hook into various points in the request/response lifecycle.
             */
            public override var interceptors: MutableList<aws.smithy.kotlin.runtime.client.Interceptor<kotlin.Any, kotlin.Any, aws.smithy.kotlin.runtime.http.request.HttpRequest, aws.smithy.kotlin.runtime.http.response.HttpResponse>> = mutableListOf()

            /**
             * Configure the level of client SDK logging. That is, the information that will
             * be logged from the client (if any). See also [LogMode].
             */
            public override var logMode: LogMode? = null

            /**
             * The field is declared as a read-only Set, so callers replace the whole set rather
             * than adding to it through this property. Its value is passed to Config unchanged.
             */
            public override var logRedactedHeaders: Set<String> = mutableSetOf()

            /**
             * The [RetryPolicy] interface implemented by [RetryStrategy] that determines whether a call/request
             * should be retried and backoff time.
             */
            public override var retryPolicy: RetryPolicy<kotlin.Any>? = null

            /**
             * The [TelemetryProvider] to use for traces and metrics emitted by the client.
             */
            public override var telemetryProvider: TelemetryProvider? = null

            /**
             * Whether we should use the dual stack endpoint. Defaults to false.
             */
            public override var useDualStack: Boolean? = null

            /**
             * Whether we should use the fips endpoint. Defaults to false.
             */
            public override var useFips: Boolean? = null

            /**
             * The app ID to use for user agent generation
             */
            public override var applicationId: String? = null

            /**
             * Auth scheme provider. It produces a prioritized list of auth schemes. Each attempt will attempt
             * to resolve identity and signer using the auth schemes from this list, in order.
             */
            public var authSchemeProvider: LambdaCoreAuthSchemeProvider? = null

            /**
             * Each call creates an independent Config from the builder's current state and re-runs
             * default resolution for every field still null. This can mean a fresh region lookup
             * and a new default credentials chain each time.
             */
            override fun build(): Config = Config(this)
        }
    }
}
