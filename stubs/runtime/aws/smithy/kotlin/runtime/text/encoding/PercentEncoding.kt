// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.text.encoding

class PercentEncoding private constructor(private val alsoKept: String) {
    fun encode(value: String): String = buildString {
        for (b in value.encodeToByteArray()) {
            val c = (b.toInt() and 0xff).toChar()
            if (c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9' || c in "-._~" || c in alsoKept) append(c)
            else append('%').append("%02X".format(b.toInt() and 0xff))
        }
    }

    companion object {
        val Path: PercentEncoding = PercentEncoding("/")
        val SmithyLabel: PercentEncoding = PercentEncoding("")
        val Query: PercentEncoding = PercentEncoding("")
    }
}
