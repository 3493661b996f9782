/*
 * Builds an InvalidParameterValueException from an HTTP error response, filling its fields from
 * the body only when a payload exists.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.InvalidParameterValueException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidParameterValueExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidParameterValueException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidParameterValueException {
        val builder = InvalidParameterValueException.Builder()
        // A null payload skips parsing, so the exception is built from builder defaults after
        // correctErrors runs.
        payload?.also {
            deserializeInvalidParameterValueExceptionError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
