/*
 * Builds a ResourceConflictException from an HTTP error response by filling a builder from the raw
 * payload bytes, then running correctErrors and build.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.ResourceConflictException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ResourceConflictExceptionDeserializer : HttpDeserializer.NonStreaming<ResourceConflictException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourceConflictException {
        val response = call.response
        val builder = ResourceConflictException.Builder()
        		// With a null payload, the exception is built from a builder that has no fields
        		// set.
        		if (payload != null) { deserializeResourceConflictExceptionError(builder, payload) }
                builder.correctErrors()
                return builder.build()
    }
}
