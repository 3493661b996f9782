// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.time

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Only two formats exist here; the library's TimestampFormat also has RFC 5322 and condensed ISO
 * 8601 forms, among others.
 */
enum class TimestampFormat { ISO_8601, EPOCH_SECONDS }

class Instant(val value: java.time.Instant) {
    fun format(format: TimestampFormat): String = when (format) {
        TimestampFormat.ISO_8601 -> DateTimeFormatter.ISO_INSTANT.format(value)
        TimestampFormat.EPOCH_SECONDS ->
            if (value.nano == 0) value.epochSecond.toString()
            else "${value.epochSecond}." + value.nano.toString().padStart(9, '0').trimEnd('0')
    }

    override fun equals(other: Any?): Boolean = other is Instant && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = format(TimestampFormat.ISO_8601)

    companion object {
        fun fromIso8601(ts: String): Instant {
            // Also accepts offsets written without a colon, e.g. +0000.
            val text = ts.trim().replace(Regex("([+-]\\d\\d)(\\d\\d)$"), "$1:$2")
            return Instant(OffsetDateTime.parse(text).toInstant())
        }

        fun fromEpochSeconds(seconds: Long, ns: Int = 0): Instant = Instant(java.time.Instant.ofEpochSecond(seconds, ns.toLong()))
    }
}
