/*
 * Common parent of the service's exceptions, whose constructors pass message and cause straight to
 * AwsServiceException.
 */
package aws.sdk.kotlin.services.lambdacore.model

import aws.sdk.kotlin.runtime.AwsServiceException

/**
 * Base exception type for all service exceptions.
 */
public open class LambdaCoreException : AwsServiceException {
    public constructor(): super()
    public constructor(message: String?): super(message)
    public constructor(message: String?, cause: Throwable?): super(message, cause)
    public constructor(cause: Throwable?): super(cause)
}
