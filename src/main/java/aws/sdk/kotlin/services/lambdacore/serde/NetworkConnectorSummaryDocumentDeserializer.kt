/*
 * Reads one NetworkConnectorSummary from the JSON object at the deserializer's current position,
 * as found in the NetworkConnectors list. Unknown keys are skipped, and missing required fields
 * are filled by correctErrors before the summary is built.
 */
package aws.sdk.kotlin.services.lambdacore.serde

import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorState
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorSummary
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * The deserializer is shared with the caller, so this object is consumed in place and the caller
 * goes on reading from wherever the struct ends.
 */
internal fun deserializeNetworkConnectorSummaryDocument(deserializer: Deserializer): NetworkConnectorSummary {
    val builder = NetworkConnectorSummary.Builder()
    // Descriptors are rebuilt on every call. Only their indexes matter to the when below, and
    // those indexes come from the order of the field calls in OBJ_DESCRIPTOR.
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Arn"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val LASTMODIFIED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastModified"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("State"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Type"))
    // Arn is registered first and Type last, so Arn gets the first index and Type the last.
    // Reordering these calls changes which index each branch below answers to.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(LASTMODIFIED_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each branch assigns straight into the builder, so a key that appears twice in one object
        // leaves the later value in place.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                // The value is parsed as ISO 8601 text.
                LASTMODIFIED_DESCRIPTOR.index -> builder.lastModified = deserializeInstant(TimestampFormat.ISO_8601)
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // State and Type both arrive as plain JSON strings and are turned into their enum
                // types through fromValue.
                STATE_DESCRIPTOR.index -> builder.state = NetworkConnectorState.fromValue(deserializeString())
                TYPE_DESCRIPTOR.index -> builder.type = NetworkConnectorType.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs only after deserializeStruct returns, so it sees every value the payload supplied
    // before anything is filled in.
    builder.correctErrors()
    return builder.build()
}
