/*
 * Builds a TooManyRequestsException from an HTTP error response, filling its fields from the body only
 * when a payload exists.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.TooManyRequestsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class TooManyRequestsExceptionDeserializer : HttpDeserializer.NonStreaming<TooManyRequestsException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TooManyRequestsException {
        val builder = TooManyRequestsException.Builder()
        // The Retry-After header, when sent, gives the seconds to wait before retrying.
        builder.retryAfterSeconds = call.response.headers["Retry-After"]
        payload?.also {
            deserializeTooManyRequestsExceptionError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
