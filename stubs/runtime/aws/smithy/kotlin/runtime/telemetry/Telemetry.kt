// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.telemetry

interface TelemetryProvider {
    companion object
}

private object NoOpTelemetryProvider : TelemetryProvider

val TelemetryProvider.Companion.global: TelemetryProvider get() = NoOpTelemetryProvider

interface TelemetryConfig {
    val telemetryProvider: TelemetryProvider

    interface Builder {
        var telemetryProvider: TelemetryProvider?
    }
}
