/*
 * Builds the HTTP request for UpdateNetworkConnector. The request is a PUT whose last path segment
 * is the connector identifier. Its body is the JSON produced by
 * serializeUpdateNetworkConnectorOperationBody.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.UpdateNetworkConnectorRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * Holds no state, so one instance can serialize any number of requests.
 */
internal class UpdateNetworkConnectorOperationSerializer : HttpSerializer.NonStreaming<UpdateNetworkConnectorRequest> {
    override fun serialize(
        context: ExecutionContext,
        input: UpdateNetworkConnectorRequest,
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url {
            // The identifier is bound to the path, so a null value fails fast with an
            // IllegalArgumentException before any segment is added.
            requireNotNull(input.identifier) { "identifier is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("2026-04-04"))
                add(PercentEncoding.Path.encode("network-connectors"))
                // Unlike the fixed segments, the identifier is escaped with the Smithy label rules
                // rather than plain path rules.
                add(PercentEncoding.SmithyLabel.encode(input.identifier))
            }
        }
        val payload = serializeUpdateNetworkConnectorOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is set only when the body is not empty, and only if no earlier step already
        // set that header.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

/*
 * Writes the UpdateNetworkConnector request body as a JSON object with the keys ClientToken,
 * Configuration and OperatorRole. ClientToken is always written: when the caller supplies none,
 * one is taken from the idempotency token provider in the execution context. Configuration and
 * OperatorRole are left out of the object when they are null.
 */
internal fun serializeUpdateNetworkConnectorOperationBody(context: ExecutionContext, input: UpdateNetworkConnectorRequest): ByteArray {
    val serializer = JsonSerializer()

    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ClientToken"))

    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Configuration"))

    val OPERATORROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("OperatorRole"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTTOKEN_DESCRIPTOR)
        field(CONFIGURATION_DESCRIPTOR)
        field(OPERATORROLE_DESCRIPTOR)
    }

    // Keys appear in the JSON in the order of the field calls below.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        if (input.clientToken != null) {
            field(CLIENTTOKEN_DESCRIPTOR, input.clientToken)
        } else {
            // With no caller token, the provider is asked for a new token on every serialization.
            // A caller who wants repeated calls to share a token must set clientToken.
            field(CLIENTTOKEN_DESCRIPTOR, context.idempotencyTokenProvider.generateToken())
        }
        // Configuration is written by its own document serializer. A null value omits the key
        // entirely instead of writing JSON null.
        input.configuration?.let {field(CONFIGURATION_DESCRIPTOR, it, ::serializeNetworkConnectorConfigurationDocument)}
        input.operatorRole?.let {field(OPERATORROLE_DESCRIPTOR, it)}
    }

    return serializer.toByteArray()
}
