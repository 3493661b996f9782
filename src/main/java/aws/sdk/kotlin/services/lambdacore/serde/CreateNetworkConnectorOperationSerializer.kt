/*
 * Builds the HTTP request for the create-network-connector call: a POST to a fixed path with the
 * request serialized as a JSON body.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.CreateNetworkConnectorRequest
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

class CreateNetworkConnectorOperationSerializer : HttpSerializer.NonStreaming<CreateNetworkConnectorRequest> {
    override fun serialize(context: ExecutionContext, input: CreateNetworkConnectorRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path has no placeholders, so nothing from the input is put into the URL.
            path.encoded = "/2026-04-04/network-connectors"
        }
        val payload = serializeCreateNetworkConnectorOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The content type is added only when the body is not Empty, and setMissing leaves any
        // value already present.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

/*
 * Builds the JSON request body for creating a network connector. It declares one field descriptor
 * per request member, groups them into an object descriptor, writes the members into a single JSON
 * object and returns its bytes. Null members are left out, except the client token: one is
 * generated from the execution context's idempotency token provider when the input has none, so
 * every body carries it.
 */
internal fun serializeCreateNetworkConnectorOperationBody(context: ExecutionContext, input: CreateNetworkConnectorRequest): ByteArray {
    val serializer = JsonSerializer()

    // The string in each JsonSerialName is the key written on the wire, and these descriptors are
    // rebuilt on every call.
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ClientToken"))
    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Configuration"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OPERATORROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("OperatorRole"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTTOKEN_DESCRIPTOR)
        field(CONFIGURATION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(OPERATORROLE_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A missing client token is replaced by a freshly generated idempotency token
        input.clientToken?.also { field(CLIENTTOKEN_DESCRIPTOR, it) } ?: run {
            field(CLIENTTOKEN_DESCRIPTOR, context.idempotencyTokenProvider.generateToken())
        }
        // The nested configuration struct is written by the function passed as a reference, inside
        // this object.
        input.configuration?.let { field(CONFIGURATION_DESCRIPTOR, it, ::serializeNetworkConnectorConfigurationDocument) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.operatorRole?.let { field(OPERATORROLE_DESCRIPTOR, it) }
        // This check means a null map writes no Tags key at all, while an empty map writes an
        // empty object. For example, name "a", empty tags and no token give ClientToken, then
        // Name, then Tags as {}.
        if (input.tags != null) {
            mapField(TAGS_DESCRIPTOR) {
                input.tags.forEach { (key, value) ->
                    entry(key, value)
                }
            }
        }
    }

    // Called after serializeStruct returns, so the object has been closed.
    return serializer.toByteArray()
}
