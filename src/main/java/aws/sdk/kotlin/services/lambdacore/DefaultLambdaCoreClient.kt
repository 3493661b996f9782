/*
 * Runs each operation: serialize the input, resolve auth, identity and endpoint, sign, pass the
 * request through the configured interceptors and HTTP engine under the retry strategy, and
 * deserialize the reply into the response or its typed error.
 */
package aws.sdk.kotlin.services.lambdacore

import aws.sdk.kotlin.services.lambdacore.endpoints.internal.EndpointResolverAdapter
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
import aws.sdk.kotlin.services.lambdacore.serde.CreateNetworkConnectorOperationDeserializer
import aws.sdk.kotlin.services.lambdacore.serde.CreateNetworkConnectorOperationSerializer
import aws.sdk.kotlin.services.lambdacore.serde.DeleteNetworkConnectorOperationDeserializer
import aws.sdk.kotlin.services.lambdacore.serde.DeleteNetworkConnectorOperationSerializer
import aws.sdk.kotlin.services.lambdacore.serde.GetNetworkConnectorOperationDeserializer
import aws.sdk.kotlin.services.lambdacore.serde.GetNetworkConnectorOperationSerializer
import aws.sdk.kotlin.services.lambdacore.serde.ListNetworkConnectorsOperationDeserializer
import aws.sdk.kotlin.services.lambdacore.serde.ListNetworkConnectorsOperationSerializer
import aws.sdk.kotlin.services.lambdacore.serde.UpdateNetworkConnectorOperationDeserializer
import aws.sdk.kotlin.services.lambdacore.serde.UpdateNetworkConnectorOperationSerializer
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.auth.SigV4AuthScheme
import aws.smithy.kotlin.runtime.http.engine.DefaultHttpEngine
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.operation.ResolveEndpointRequest
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.withTimeoutOrNull
import java.net.http.HttpTimeoutException
import kotlin.time.Duration

/**
 * Each public operation hands execute its operation name and a fresh serializer and deserializer
 * pair, so all operations share one pipeline and differ only in those three arguments.
 */
internal class DefaultLambdaCoreClient(override val config: LambdaCoreClient.Config) : LambdaCoreClient {
    /**
     * Built once from config and reused for every call.
     */
    private val endpointResolver = EndpointResolverAdapter(config)

    // Schemes the caller configures replace the default of the same id.
    private val authSchemes: Map<AuthSchemeId, AuthScheme> = (listOf(SigV4AuthScheme()) + config.authSchemes).associateBy { it.schemeId }

    /**
     * The operation name is the key for the auth scheme lookup and is also stored in the call's
     * context.
     */
    override suspend fun createNetworkConnector(input: CreateNetworkConnectorRequest): CreateNetworkConnectorResponse =
        execute("CreateNetworkConnector", input, CreateNetworkConnectorOperationSerializer(), CreateNetworkConnectorOperationDeserializer())

    override suspend fun deleteNetworkConnector(input: DeleteNetworkConnectorRequest): DeleteNetworkConnectorResponse =
        execute("DeleteNetworkConnector", input, DeleteNetworkConnectorOperationSerializer(), DeleteNetworkConnectorOperationDeserializer())

    override suspend fun getNetworkConnector(input: GetNetworkConnectorRequest): GetNetworkConnectorResponse =
        execute("GetNetworkConnector", input, GetNetworkConnectorOperationSerializer(), GetNetworkConnectorOperationDeserializer())

    override suspend fun listNetworkConnectors(input: ListNetworkConnectorsRequest): ListNetworkConnectorsResponse =
        execute("ListNetworkConnectors", input, ListNetworkConnectorsOperationSerializer(), ListNetworkConnectorsOperationDeserializer())

    override suspend fun updateNetworkConnector(input: UpdateNetworkConnectorRequest): UpdateNetworkConnectorResponse =
        execute("UpdateNetworkConnector", input, UpdateNetworkConnectorOperationSerializer(), UpdateNetworkConnectorOperationDeserializer())

    // Only the default engine is released; an engine of the caller's own may serve other clients.
    override fun close() {
        if (config.httpClient is DefaultHttpEngine) config.httpClient.close()
    }

    /**
     * Serializing comes first because endpoint resolution reads the built request, and URL
     * rewriting and signing happen once before the retry loop, so every attempt sends the same
     * signed request. callTimeout bounds the whole call including all retries, while
     * attemptTimeout bounds each attempt.
     */
    private suspend fun <I, O : Any> execute(
        operationName: String,
        input: I,
        serializer: HttpSerializer.NonStreaming<I>,
        deserializer: HttpDeserializer.NonStreaming<O>,
    ): O = withTimeoutOf(config.callTimeout) {
        // A fresh context per call keeps one call's attributes out of another's.
        val context = ExecutionContext()
        context[SdkClientOption.OperationName] = operationName
        context[SdkClientOption.IdempotencyTokenProvider] = config.idempotencyTokenProvider
        val builder = serializer.serialize(context, input)

        // first throws NoSuchElementException if no offered option has a registered scheme; the
        // SigV4 id is always in the map, so the default provider, which offers only SigV4, always
        // matches.
        val option = config.authSchemeProvider.resolveAuthScheme(operationName).first { it.schemeId in authSchemes }
        // The identity is resolved with the chosen option's attributes, and a failure here ends
        // the call before anything is sent.
        val identity = config.credentialsProvider.resolve(option.attributes)
        val endpoint = endpointResolver.resolve(ResolveEndpointRequest(context, builder, identity))
        builder.url.scheme = endpoint.uri.scheme
        builder.url.host = endpoint.uri.host
        builder.url.port = endpoint.uri.port
        // Joins the endpoint's base path with the operation path: "/base/" and "/connectors" give
        // "/base/connectors", and an endpoint path of "/" trims to "" and leaves "/connectors".
        builder.url.path.encoded = endpoint.uri.encodedPath.trimEnd('/') + builder.url.path.encoded
        // getValue cannot miss here, because the option was chosen only from ids present in the
        // map.
        authSchemes.getValue(option.schemeId).signer.sign(builder, identity, option.attributes)

        // The block below is rerun for each attempt the policy allows.
        config.retryStrategy.retry(config.retryPolicy) {
            withTimeoutOf(config.attemptTimeout) {
                // The request is built anew from the signed builder on each attempt, so
                // interceptors start from the same request every time.
                var request = builder.build()
                // Interceptors run in list order, each receiving the previous one's result.
                for (interceptor in config.interceptors) request = interceptor.modifyBeforeTransmit(context, request)
                val call = config.httpClient.roundTrip(context, request)
                // These interceptors see the request as the engine actually sent it.
                config.interceptors.forEach { it.readAfterTransmit(context, call.request, call.response) }
                // The whole body is read into memory first; an error reply surfaces as its typed
                // exception here, inside the attempt, where the retry policy can judge it.
                deserializer.deserialize(context, call, call.response.body.readAll())
            }
        }
    }

    // A timeout surfaces as an I/O error, not as a cancellation, so a timed-out attempt is retried
    // and a timed-out call fails like any other error.
    private suspend fun <T : Any> withTimeoutOf(timeout: Duration?, block: suspend () -> T): T =
        if (timeout == null) block() else withTimeoutOrNull(timeout) { block() } ?: throw HttpTimeoutException("Timed out after $timeout")
}
