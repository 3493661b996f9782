/*
 * Turns client config into LambdaCoreEndpointParameters for each endpoint resolution. It fills in
 * the region, the FIPS and dual-stack flags and the endpoint URL, then applies any per-operation
 * bindings keyed by operation name.
 */
@file:JvmName("EndpointResolverAdapterKt")

package aws.sdk.kotlin.services.lambdacore.endpoints.internal

import aws.sdk.kotlin.services.lambdacore.LambdaCoreClient
import aws.sdk.kotlin.services.lambdacore.endpoints.LambdaCoreEndpointParameters
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.get
import aws.smithy.kotlin.runtime.http.operation.ResolveEndpointRequest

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
