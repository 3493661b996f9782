package aws.sdk.kotlin.services.lambdacore.endpoints

import aws.smithy.kotlin.runtime.client.endpoints.EndpointProvider

/**
 * Determines Endpoint and related (signing) config for a given Service/Operation + parameters
 */
public interface LambdaCoreEndpointProvider : EndpointProvider<LambdaCoreEndpointParameters>
