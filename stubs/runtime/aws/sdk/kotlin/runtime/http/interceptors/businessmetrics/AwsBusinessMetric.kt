// Replacement for this runtime package, written from this project's callers.
package aws.sdk.kotlin.runtime.http.interceptors.businessmetrics

import aws.smithy.kotlin.runtime.businessmetrics.BusinessMetric

enum class AwsBusinessMetric : BusinessMetric {
    S3_EXPRESS_BUCKET;

    override val identifier: String get() = name
}
