/*
 * These tests run the client over real HTTP against a local server that is started before each
 * test and stopped after it. JUnit's default lifecycle creates a new test instance per method, so
 * every test begins with a fresh server and no connectors. Each test builds state through the
 * helpers vpcEgress and create, then checks the responses. The cases cover client configuration
 * (interceptor order and independent copies), an endpoint taken from the environment, idempotency
 * tokens, lookup by id or name, list paging and filtering, update, delete and typed service
 * errors.
 */
package aws.sdk.kotlin.services.lambdacore

import aws.sdk.kotlin.services.lambdacore.model.CreateNetworkConnectorRequest
import aws.sdk.kotlin.services.lambdacore.model.DeleteNetworkConnectorRequest
import aws.sdk.kotlin.services.lambdacore.model.GetNetworkConnectorRequest
import aws.sdk.kotlin.services.lambdacore.model.InvalidParameterValueException
import aws.sdk.kotlin.services.lambdacore.model.ListNetworkConnectorsRequest
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorConfiguration
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorState
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorVpcEgressConfiguration
import aws.sdk.kotlin.services.lambdacore.model.ResourceConflictException
import aws.sdk.kotlin.services.lambdacore.model.ResourceNotFoundException
import aws.sdk.kotlin.services.lambdacore.model.UpdateNetworkConnectorRequest
import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.auth.awscredentials.StaticCredentialsProvider
import aws.smithy.kotlin.runtime.awsprotocol.ClockSkewInterceptor
import aws.smithy.kotlin.runtime.client.IdempotencyTokenProvider
import aws.smithy.kotlin.runtime.net.url.Url
import kotlinx.coroutines.runBlocking
import lambdacore.standin.LambdaCoreStandInServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNotEquals
import kotlin.test.assertNull

class LambdaCoreClientTest {
    private val server = LambdaCoreStandInServer()
    /**
     * This is assigned in start, which must run before any test touches the client.
     */
    private lateinit var client: LambdaCoreClient

    @BeforeEach
    fun start() {
        // The server has to be running before the client is built, because the client's
        // endpointUrl is read from server.url.
        server.start()
        client = LambdaCoreClient {
            region = "us-east-1"
            endpointUrl = Url.parse(server.url)
            credentialsProvider = StaticCredentialsProvider(Credentials("test-key", "test-secret"))
        }
    }

    @AfterEach
    fun stop() {
        // The client is closed before the server stops.
        client.close()
        server.stop()
    }

    /**
     * This wraps subnet IDs in the VpcEgressConfiguration union member. It builds both requests
     * and expected values, so the assertions rely on the union comparing equal by content.
     */
    private fun vpcEgress(vararg subnets: String) = NetworkConnectorConfiguration.VpcEgressConfiguration(
        NetworkConnectorVpcEgressConfiguration { subnetIds = subnets.toList() },
    )

    /**
     * Every connector made this way has the single subnet subnet-a, and the create response it
     * returns supplies the id and configuration used later.
     */
    private suspend fun create(name: String) = client.createNetworkConnector(CreateNetworkConnectorRequest {
        this.name = name
        configuration = vpcEgress("subnet-a")
    })

    @Test
    fun buildsClientWithClockSkewInterceptorFirstAndIndependentCopies() {
        // The client places its own ClockSkewInterceptor at index 0, which pushes the added one to
        // index 1.
        val extra = ClockSkewInterceptor()
        val built = LambdaCoreClient { region = "us-east-1"; interceptors += extra }
        assertIs<ClockSkewInterceptor>(built.config.interceptors[0])
        assertEquals(extra, built.config.interceptors[1])
        assertEquals(IdempotencyTokenProvider.default, built.config.idempotencyTokenProvider)
        // Clearing interceptors and changing the region on the toBuilder copy leaves the original
        // with two interceptors and us-east-1, so the copy holds its own list.
        val copy = built.config.toBuilder().apply { interceptors.clear(); region = "eu-west-1" }.build()
        assertEquals(2, built.config.interceptors.size)
        assertEquals(listOf("us-east-1", "eu-west-1"), listOf(built.config.region, copy.region))
        // This client is built outside use, so it is closed explicitly.
        built.close()
    }

    @Test
    fun fromEnvironmentTakesEndpointUrlFromTheEnvironment() = runBlocking {
        // The system property is set before fromEnvironment reads it and cleared in finally, so
        // later tests never see it.
        System.setProperty("aws.endpointUrlLambdaCore", server.url)
        try {
            LambdaCoreClient.fromEnvironment { region = "us-east-1" }.use { env ->
                assertEquals(server.url, env.config.endpointUrl.toString())
                // The connector is created through the class client, and the environment-built
                // client lists it, which shows both reach the same server.
                create("from-env")
                assertEquals(listOf("from-env"), env.listNetworkConnectors().networkConnectors.map { it.name })
            }
        } finally {
            System.clearProperty("aws.endpointUrlLambdaCore")
        }
    }

    @Test
    fun createFillsInClientTokenFromTheProvider() = runBlocking {
        // This copy of the config swaps in a provider that always returns one token, and
        // DefaultLambdaCoreClient is built directly from that copy.
        val fixed = client.config.toBuilder().apply {
            idempotencyTokenProvider = object : IdempotencyTokenProvider {
                override fun generateToken() = "fixed-token"
            }
        }.build()
        DefaultLambdaCoreClient(fixed).use { tokened ->
            val first = tokened.createNetworkConnector(CreateNetworkConnectorRequest { name = "one" })
            // The second create repeats the name and the token, yet it returns the first
            // connector's id instead of failing with a conflict.
            val again = tokened.createNetworkConnector(CreateNetworkConnectorRequest { name = "one" })
            assertEquals(first.id, again.id)
            assertEquals(NetworkConnectorState.Active, first.state)
        }
        // The default provider gives each call a new token, so the same name now conflicts.
        assertFailsWith<ResourceConflictException> { create("one") }
        // Unit makes the runBlocking block, and so the test function, return Unit rather than the
        // caught exception.
        Unit
    }

    @Test
    fun getsByIdAndByName() = runBlocking {
        val made = create("by-name")
        // The identifier accepts either the id or the name. A freshly created connector has
        // version 1.
        val byId = client.getNetworkConnector(GetNetworkConnectorRequest { identifier = made.id })
        val byName = client.getNetworkConnector(GetNetworkConnectorRequest { identifier = "by-name" })
        assertEquals(made.id, byName.id)
        assertEquals(vpcEgress("subnet-a"), byId.configuration)
        assertEquals(1L, byId.version)
    }

    @Test
    fun listsWithStateMaxItemsAndMarker() = runBlocking {
        // Connectors are created in the order a, b, c. A page of two with the Active filter
        // returns a and b plus a marker. Passing that marker returns c and a null marker. Pending
        // matches nothing, since new connectors come back Active.
        listOf("a", "b", "c").forEach { create(it) }
        val first = client.listNetworkConnectors(ListNetworkConnectorsRequest { maxItems = 2; state = NetworkConnectorState.Active })
        assertEquals(listOf("a", "b"), first.networkConnectors.map { it.name })
        val rest = client.listNetworkConnectors(ListNetworkConnectorsRequest { maxItems = 2; marker = first.nextMarker })
        assertEquals(listOf("c"), rest.networkConnectors.map { it.name })
        assertNull(rest.nextMarker)
        val pending = client.listNetworkConnectors(ListNetworkConnectorsRequest { state = NetworkConnectorState.Pending })
        assertEquals(emptyList(), pending.networkConnectors)
    }

    @Test
    fun updatesConfigurationAndRole() = runBlocking {
        val made = create("to-update")
        // The update replaces the subnet list and the role. The following read shows the version
        // going from 1 to 2.
        val updated = client.updateNetworkConnector(UpdateNetworkConnectorRequest {
            identifier = made.id
            configuration = vpcEgress("subnet-b", "subnet-c")
            operatorRole = "role-2"
        })
        assertEquals(vpcEgress("subnet-b", "subnet-c"), updated.configuration)
        assertEquals("role-2", updated.operatorRole)
        val read = client.getNetworkConnector(GetNetworkConnectorRequest { identifier = made.id })
        assertEquals(2L, read.version)
        // made.configuration is the create response's single-subnet value, which should differ
        // from the stored one after the update.
        assertNotEquals(made.configuration, read.configuration)
    }

    @Test
    fun deletesThenGetThrowsResourceNotFound() = runBlocking {
        val made = create("to-delete")
        // The delete response already reports Deleting, and a get straight afterwards fails with
        // status 404, with the error code recorded in the metadata.
        val deleted = client.deleteNetworkConnector(DeleteNetworkConnectorRequest { identifier = made.id })
        assertEquals(NetworkConnectorState.Deleting, deleted.state)
        val error = assertFailsWith<ResourceNotFoundException> {
            client.getNetworkConnector(GetNetworkConnectorRequest { identifier = made.id })
        }
        assertEquals("ResourceNotFoundException", error.sdkErrorMetadata.errorCode)
        assertEquals(404, error.sdkErrorMetadata.protocolResponse?.status?.value)
    }

    @Test
    fun serviceErrorArrivesTyped() = runBlocking {
        val error = assertFailsWith<InvalidParameterValueException> {
            // A create with no name is rejected by the server. Both the message and the type field
            // come from the error body.
            client.createNetworkConnector(CreateNetworkConnectorRequest { configuration = vpcEgress("subnet-a") })
        }
        assertEquals("Name is required", error.message)
        assertEquals("User", error.type)
    }
}
