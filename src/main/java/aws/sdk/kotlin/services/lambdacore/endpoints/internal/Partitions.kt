/*
 * The partitions that DefaultLambdaCoreEndpointProvider picks a DNS suffix from. Each partition
 * names the regions it holds by a pattern; a region that matches none has no partition.
 */
package aws.sdk.kotlin.services.lambdacore.endpoints.internal

/**
 * The DNS suffixes and capabilities of one partition.
 */
internal data class PartitionConfig(
    val name: String,
    val regionRegex: Regex,
    val dnsSuffix: String,
    val dualStackDnsSuffix: String,
    val supportsFIPS: Boolean,
    val supportsDualStack: Boolean,
)

private val partitions: List<PartitionConfig> = listOf(
    PartitionConfig("aws", Regex("^(us|eu|ap|sa|ca|me|af|il|mx)-\\w+-\\d+$"), "amazonaws.com", "api.aws", true, true),
    PartitionConfig("aws-cn", Regex("^cn-\\w+-\\d+$"), "amazonaws.com.cn", "api.amazonwebservices.com.cn", true, true),
    PartitionConfig("aws-us-gov", Regex("^us-gov-\\w+-\\d+$"), "amazonaws.com", "api.aws", true, true),
    PartitionConfig("aws-iso", Regex("^us-iso-\\w+-\\d+$"), "c2s.ic.gov", "c2s.ic.gov", true, false),
)

/**
 * The partition whose region pattern matches [region], or null when none does.
 */
internal fun partition(region: String): PartitionConfig? = partitions.firstOrNull { it.regionRegex.matches(region) }
