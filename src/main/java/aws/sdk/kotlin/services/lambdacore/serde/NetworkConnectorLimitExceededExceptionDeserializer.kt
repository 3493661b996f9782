/*
 * Builds a NetworkConnectorLimitExceededException from an HTTP error response, filling its fields from the body only
 * when a payload exists.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorLimitExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class NetworkConnectorLimitExceededExceptionDeserializer : HttpDeserializer.NonStreaming<NetworkConnectorLimitExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): NetworkConnectorLimitExceededException {
        val builder = NetworkConnectorLimitExceededException.Builder()
        payload?.also {
            deserializeNetworkConnectorLimitExceededExceptionError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
