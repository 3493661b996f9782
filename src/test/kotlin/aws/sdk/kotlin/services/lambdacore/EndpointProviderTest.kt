/*
 * These tests check DefaultLambdaCoreEndpointProvider by building parameter sets from small
 * lambdas. Each test then checks either the resolved URI or the exact error text. The resolve
 * helper runs the suspending provider on the test thread, and rejects wraps resolve to compare the
 * EndpointProviderException message word for word. The cases cover host naming by region with the
 * FIPS and dual-stack flags, a custom endpoint overriding all of that, flag combinations that the
 * provider refuses, and regions that are missing or not recognised.
 */
package aws.sdk.kotlin.services.lambdacore

import aws.sdk.kotlin.services.lambdacore.endpoints.DefaultLambdaCoreEndpointProvider
import aws.sdk.kotlin.services.lambdacore.endpoints.LambdaCoreEndpointParameters
import aws.smithy.kotlin.runtime.businessmetrics.serviceEndpointOverride
import aws.smithy.kotlin.runtime.client.endpoints.EndpointProviderException
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

class EndpointProviderTest {
    private val provider = DefaultLambdaCoreEndpointProvider()

    /**
     * The block fills a LambdaCoreEndpointParameters builder, and runBlocking holds the test
     * thread until the provider answers.
     */
    private fun resolve(block: LambdaCoreEndpointParameters.Builder.() -> Unit) = runBlocking {
        provider.resolveEndpoint(LambdaCoreEndpointParameters(block))
    }

    /**
     * The message must match exactly, so any rewording of the provider's error text makes these
     * tests fail.
     */
    private fun rejects(message: String, block: LambdaCoreEndpointParameters.Builder.() -> Unit) {
        assertEquals(message, assertFailsWith<EndpointProviderException> { resolve(block) }.message)
    }

    @Test
    fun resolvesHostsByRegionAndFlags() {
        // The four cases trace the host rules. FIPS changes only the service label. Dual stack
        // changes only the domain suffix. The cn-north-1 region gets a suffix of its own when both
        // flags are set.
        assertEquals("https://lambda.us-east-1.amazonaws.com", resolve { region = "us-east-1" }.uri.toString())
        assertEquals("https://lambda-fips.us-east-1.amazonaws.com", resolve { region = "us-east-1"; useFips = true }.uri.toString())
        assertEquals("https://lambda.eu-west-1.api.aws", resolve { region = "eu-west-1"; useDualStack = true }.uri.toString())
        assertEquals(
            "https://lambda-fips.cn-north-1.api.amazonwebservices.com.cn",
            resolve { region = "cn-north-1"; useFips = true; useDualStack = true }.uri.toString(),
        )
    }

    @Test
    fun customEndpointWinsAndIsMarked() {
        // The custom endpoint comes back exactly as given, path included, and its attributes carry
        // the serviceEndpointOverride marker.
        val endpoint = resolve { region = "us-east-1"; endpoint = "http://127.0.0.1:9000/base" }
        assertEquals("http://127.0.0.1:9000/base", endpoint.uri.toString())
        assertTrue(serviceEndpointOverride in endpoint.attributes)
    }

    @Test
    fun rejectsUnsupportedCombinations() {
        // Neither of these two cases sets a region, so the conflict between a custom endpoint and
        // a flag is reported before any region check.
        rejects("Invalid Configuration: FIPS and custom endpoint are not supported") { endpoint = "http://localhost"; useFips = true }
        rejects("Invalid Configuration: Dualstack and custom endpoint are not supported") { endpoint = "http://localhost"; useDualStack = true }
        // The us-iso-east-1 partition accepts neither flag. With both flags set, the combined
        // message is reported, not the dual-stack one.
        rejects("DualStack is enabled but this partition does not support DualStack") { region = "us-iso-east-1"; useDualStack = true }
        rejects("FIPS and DualStack are enabled, but this partition does not support one or both") {
            region = "us-iso-east-1"; useFips = true; useDualStack = true
        }
    }

    @Test
    fun missingOrUnknownRegionIsMissingRegion() {
        // An empty block and an unrecognised region name both yield the same missing-region
        // message.
        rejects("Invalid Configuration: Missing Region") { }
        rejects("Invalid Configuration: Missing Region") { region = "nowhere" }
    }
}
