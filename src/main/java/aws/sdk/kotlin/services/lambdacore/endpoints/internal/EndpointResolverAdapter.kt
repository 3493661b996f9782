/*
 * Bridges the client's configured endpoint provider to the runtime's EndpointResolver. Each
 * resolve call builds parameters from config and request and asks the provider for an Endpoint. It
 * then records business metrics about how that endpoint was reached and returns it unchanged.
 */
package aws.sdk.kotlin.services.lambdacore.endpoints.internal

import aws.sdk.kotlin.runtime.client.AwsClientOption
import aws.sdk.kotlin.runtime.http.interceptors.businessmetrics.AwsBusinessMetric
import aws.sdk.kotlin.services.lambdacore.LambdaCoreClient
import aws.sdk.kotlin.services.lambdacore.endpoints.LambdaCoreEndpointParameters
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes
import aws.smithy.kotlin.runtime.businessmetrics.SmithyBusinessMetric
import aws.smithy.kotlin.runtime.businessmetrics.accountIdBasedEndpointAccountId
import aws.smithy.kotlin.runtime.businessmetrics.emitBusinessMetric
import aws.smithy.kotlin.runtime.businessmetrics.serviceEndpointOverride
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.client.endpoints.Endpoint
import aws.smithy.kotlin.runtime.collections.get
import aws.smithy.kotlin.runtime.http.operation.EndpointResolver
import aws.smithy.kotlin.runtime.http.operation.ResolveEndpointRequest

/**
 * Adapts a LambdaCore endpoint provider to an EndpointResolver
 * @property config the client config
 */
public class EndpointResolverAdapter(private val config: LambdaCoreClient.Config) : EndpointResolver {
    override suspend fun resolve(request: ResolveEndpointRequest): Endpoint {
        val params = resolveEndpointParams(config, request)
        val endpoint = config.endpointProvider.resolveEndpoint(params)

        // emit business metrics describing how the endpoint was resolved
        if (serviceEndpointOverride in endpoint.attributes) {
            // The default provider sets serviceEndpointOverride only for a custom endpoint, so
            // this metric marks requests sent to a user-supplied URL.
            request.context.emitBusinessMetric(SmithyBusinessMetric.SERVICE_ENDPOINT_OVERRIDE)
        }
        if (accountIdBasedEndpointAccountId in endpoint.attributes) {
            request.context.emitBusinessMetric(SmithyBusinessMetric.ACCOUNT_ID_BASED_ENDPOINT)
        }
        // Presence is checked before the value is read, so an endpoint without a signing service
        // skips this metric.
        if (AwsSigningAttributes.SigningService in endpoint.attributes &&
            endpoint.attributes[AwsSigningAttributes.SigningService] == "s3express"
        ) {
            request.context.emitBusinessMetric(AwsBusinessMetric.S3_EXPRESS_BUCKET)
        }
        // Unlike the checks above, this one reads the request's identity attributes rather than
        // the endpoint's. It fires only when the resolved identity carries an account ID.
        if (AwsClientOption.AccountId in request.identity.attributes) {
            request.context.emitBusinessMetric(SmithyBusinessMetric.RESOLVED_ACCOUNT_ID)
        }

        return endpoint
    }
}

/*
 * Turns client config into LambdaCoreEndpointParameters for each endpoint resolution. It fills in
 * the region, the FIPS and dual-stack flags and the endpoint URL, then applies any per-operation
 * bindings keyed by operation name.
 */

/**
 * Construct parameters given client config and request context
 */
internal fun resolveEndpointParams(config: LambdaCoreClient.Config, request: ResolveEndpointRequest): LambdaCoreEndpointParameters {
    val builder = LambdaCoreEndpointParameters.Builder()
    builder.region = config.region
    bindAwsBuiltins(builder, config, request)
    builder.endpoint = config.endpointUrl?.toString()

    @Suppress("DEPRECATION")
    val opName = request.context[SdkClientOption.OperationName]
    // The map below is empty, so this lookup yields null and no binding runs. build then enforces
    // the required flags.
    opContextBindings[opName]?.invoke(builder, request)
    return builder.build()
}

// no known mappings in request context
private val opContextBindings: Map<String, LambdaCoreEndpointParameters.Builder.(ResolveEndpointRequest) -> Unit> = mapOf()

private fun bindAwsBuiltins(builder: LambdaCoreEndpointParameters.Builder, config: LambdaCoreClient.Config, request: ResolveEndpointRequest) {
    builder.useDualStack = config.useDualStack
    builder.useFips = config.useFips
}
