// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.businessmetrics

import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.collections.get
import aws.smithy.kotlin.runtime.operation.ExecutionContext

interface BusinessMetric {
    val identifier: String
}

enum class SmithyBusinessMetric : BusinessMetric {
    SERVICE_ENDPOINT_OVERRIDE, ACCOUNT_ID_BASED_ENDPOINT, RESOLVED_ACCOUNT_ID;

    /**
     * The identifier is the enum name here, unlike the SDK, whose metrics carry short fixed codes
     * as identifiers.
     */
    override val identifier: String get() = name
}

val serviceEndpointOverride: AttributeKey<Boolean> = AttributeKey("ServiceEndpointOverride")
val accountIdBasedEndpointAccountId: AttributeKey<String> = AttributeKey("AccountIdBasedEndpointAccountId")
val BusinessMetrics: AttributeKey<MutableSet<BusinessMetric>> = AttributeKey("BusinessMetrics")

fun ExecutionContext.emitBusinessMetric(metric: BusinessMetric) {
    val metrics = this[BusinessMetrics] ?: mutableSetOf<BusinessMetric>().also { this[BusinessMetrics] = it }
    metrics.add(metric)
}
