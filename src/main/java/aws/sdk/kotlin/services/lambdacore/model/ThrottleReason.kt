/*
 * The reason a request was throttled, as given with a TooManyRequestsException. No reason string is
 * modeled as a known object yet, so fromValue keeps every string verbatim in SdkUnknown and
 * values() is empty; value always gives back the exact text the service sent.
 */
package aws.sdk.kotlin.services.lambdacore.model

/**
 * The reason a request was throttled.
 */
public sealed class ThrottleReason {
    /**
     * The string value of this reason as used by the service.
     */
    public abstract val value: String

    /**
     * A throttle reason that was not explicitly modeled. As a data class, two instances with the
     * same string are equal.
     */
    public data class SdkUnknown(override val value: String) : ThrottleReason() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Never throws; every string becomes SdkUnknown(value).
         */
        public fun fromValue(value: String): ThrottleReason = SdkUnknown(value)

        /**
         * Returns all defined values; empty, since no reason is modeled.
         */
        public fun values(): List<ThrottleReason> = values

        private val values: List<ThrottleReason> by lazy {
            listOf()
        }
    }
}
