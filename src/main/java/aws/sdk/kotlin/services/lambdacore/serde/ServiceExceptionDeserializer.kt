/*
 * Builds a ServiceException from an HTTP error response, filling its fields from the body only
 * when a payload exists.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.ServiceException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ServiceExceptionDeserializer : HttpDeserializer.NonStreaming<ServiceException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ServiceException {
        val builder = ServiceException.Builder()
        payload?.also {
            deserializeServiceExceptionError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
