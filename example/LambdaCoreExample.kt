/*
 * Walks through every operation of the client against a running stand-in server: create two
 * connectors, list them, get one, update it, delete it, then get it again and print the
 * ResourceNotFoundException that comes back.
 *
 * Usage: start lambdacore.standin.LambdaCoreStandInServerKt with the argument 0, then run this
 * with the URL it prints, e.g. http://127.0.0.1:PORT.
 */
package lambdacore.example

import aws.sdk.kotlin.services.lambdacore.LambdaCoreClient
import aws.sdk.kotlin.services.lambdacore.model.ComputeResourceType
import aws.sdk.kotlin.services.lambdacore.model.CreateNetworkConnectorRequest
import aws.sdk.kotlin.services.lambdacore.model.DeleteNetworkConnectorRequest
import aws.sdk.kotlin.services.lambdacore.model.GetNetworkConnectorRequest
import aws.sdk.kotlin.services.lambdacore.model.ListNetworkConnectorsRequest
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorConfiguration
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorVpcEgressConfiguration
import aws.sdk.kotlin.services.lambdacore.model.NetworkProtocol
import aws.sdk.kotlin.services.lambdacore.model.ResourceNotFoundException
import aws.sdk.kotlin.services.lambdacore.model.UpdateNetworkConnectorRequest
import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.auth.awscredentials.StaticCredentialsProvider
import aws.smithy.kotlin.runtime.net.url.Url
import kotlinx.coroutines.runBlocking

/**
 * Builds the one configuration variant the requests take, with fixed security group, protocol and
 * compute type, so the calls below differ only in subnets; update sends subnet-a plus subnet-c
 * where create sent subnet-a alone.
 */
private fun vpcEgress(vararg subnets: String) = NetworkConnectorConfiguration.VpcEgressConfiguration(
    NetworkConnectorVpcEgressConfiguration {
        subnetIds = subnets.toList()
        securityGroupIds = listOf("sg-example")
        networkProtocol = NetworkProtocol.Ipv4
        associatedComputeResourceTypes = listOf(ComputeResourceType.MicroVm)
    },
)

/**
 * runBlocking lets main call the suspending client methods, and use closes the client when the
 * block ends, whether it returns or throws.
 */
fun main(args: Array<String>): Unit = runBlocking {
    // With no argument, requireNotNull throws IllegalArgumentException with the usage text before
    // any client is built.
    val url = requireNotNull(args.firstOrNull()) { "usage: LambdaCoreExample <stand-in server URL>" }
    // endpointUrl sends every call to the given server, and the static credentials give the signer
    // an identity to sign with.
    LambdaCoreClient {
        region = "us-east-1"
        endpointUrl = Url.parse(url)
        credentialsProvider = StaticCredentialsProvider(Credentials("example-access-key", "example-secret-key"))
    }.use { client ->
        val first = client.createNetworkConnector(CreateNetworkConnectorRequest {
            name = "example-connector-1"
            operatorRole = "example-operator-role"
            configuration = vpcEgress("subnet-a")
            tags = mapOf("purpose" to "example")
        })
        println("created: $first")
        // Only the printed result of the second create is used; nothing below refers to this
        // connector again except the listing.
        println("created: " + client.createNetworkConnector(CreateNetworkConnectorRequest {
            name = "example-connector-2"
            configuration = vpcEgress("subnet-b")
        }))
        // maxItems caps the returned page at 10 connectors.
        println("listed: " + client.listNetworkConnectors(ListNetworkConnectorsRequest { maxItems = 10 }))
        println("got: " + client.getNetworkConnector(GetNetworkConnectorRequest { identifier = first.id }))
        println("updated: " + client.updateNetworkConnector(UpdateNetworkConnectorRequest {
            identifier = first.id
            configuration = vpcEgress("subnet-a", "subnet-c")
        }))
        println("deleted: " + client.deleteNetworkConnector(DeleteNetworkConnectorRequest { identifier = first.id }))
        // After the delete, the get should throw ResourceNotFoundException, which is caught and
        // printed; any other exception leaves main, and use closes the client before it
        // propagates.
        try {
            client.getNetworkConnector(GetNetworkConnectorRequest { identifier = first.id })
            println("unexpected: the deleted connector was still found")
        } catch (e: ResourceNotFoundException) {
            println("get after delete: $e")
        }
    }
}
