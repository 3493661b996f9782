/*
 * Maps endpoint parameters to a Lambda endpoint URL by checking cases in a fixed order. A custom
 * endpoint wins outright; otherwise the region's partition decides between FIPS plus dual-stack,
 * FIPS only, dual-stack only or the plain host. Every path either returns an Endpoint or throws
 * EndpointProviderException.
 */
package aws.sdk.kotlin.services.lambdacore.endpoints

import aws.sdk.kotlin.services.lambdacore.endpoints.internal.partition
import aws.smithy.kotlin.runtime.businessmetrics.serviceEndpointOverride
import aws.smithy.kotlin.runtime.client.endpoints.Endpoint
import aws.smithy.kotlin.runtime.client.endpoints.EndpointProviderException
import aws.smithy.kotlin.runtime.collections.attributesOf
import aws.smithy.kotlin.runtime.net.url.Url

/**
 * Default implementation of [LambdaCoreEndpointProvider]
 */
public class DefaultLambdaCoreEndpointProvider : LambdaCoreEndpointProvider {
    override suspend fun resolveEndpoint(params: LambdaCoreEndpointParameters): Endpoint {
        // A custom endpoint is used as given and tagged with serviceEndpointOverride, which the
        // resolver adapter turns into a business metric. Combining it with FIPS or dual-stack is
        // rejected rather than ignoring those flags.
        params.endpoint?.let { endpoint ->
            if (params.useFips == true) {
                throw EndpointProviderException("Invalid Configuration: FIPS and custom endpoint are not supported")
            } 
            if (params.useDualStack == true) {
                throw EndpointProviderException("Invalid Configuration: Dualstack and custom endpoint are not supported")
            } 
            return Endpoint(
                Url.parse(endpoint),
                attributes = attributesOf {
                    serviceEndpointOverride to true
                },
            )
        } 
        params.region?.let { region ->
            partition(region)?.let { partitionResult ->
                if (params.useFips == true && params.useDualStack == true) {
                    if (true == partitionResult.supportsFIPS && true == partitionResult.supportsDualStack) {
                        return Endpoint(Url.parse("https://lambda-fips.${params.region}.${partitionResult.dualStackDnsSuffix}"))
                    } 
                    throw EndpointProviderException("FIPS and DualStack are enabled, but this partition does not support one or both")
                } 
                if (params.useFips == true) {
                    if (partitionResult.supportsFIPS == true) {
                        return Endpoint(Url.parse("https://lambda-fips.${params.region}.${partitionResult.dnsSuffix}"))
                    } 
                    throw EndpointProviderException("FIPS is enabled but this partition does not support FIPS")
                } 
                if (params.useDualStack == true) {
                    if (true == partitionResult.supportsDualStack) {
                        return Endpoint(Url.parse("https://lambda.${params.region}.${partitionResult.dualStackDnsSuffix}"))
                    } 
                    throw EndpointProviderException("DualStack is enabled but this partition does not support DualStack")
                } 
                return Endpoint(Url.parse("https://lambda.${params.region}.${partitionResult.dnsSuffix}"))
            } 
        } 
        // Reached when region is null or when partition returns null for it, so an unrecognised
        // region also reports Missing Region.
        throw EndpointProviderException("Invalid Configuration: Missing Region")
    }
}
