/*
 * Turns the status strings for a network connector's last update into a closed set of singleton
 * objects. Any string outside that set is kept in an SdkUnknown wrapper instead of failing.
 * fromValue parses a string, value gives it back, and values lists the known cases.
 */
package aws.sdk.kotlin.services.lambdacore.model

/**
 * Represents the last update status of a network connector
 */
public sealed class NetworkConnectorLastUpdateStatus {
    public abstract val value: String

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "failed" becomes SdkUnknown("failed") rather
         * than Failed.
         */
        public fun fromValue(value: String): NetworkConnectorLastUpdateStatus = when (value) {
            "InProgress" -> InProgress
            "Successful" -> Successful
            "Failed" -> Failed
            else -> SdkUnknown(value)
        }

        /**
         * The list holds only the three known objects, in alphabetical order, and never includes
         * SdkUnknown.
         */
        public fun values(): List<NetworkConnectorLastUpdateStatus> = values

        // Known statuses, built once on first access
        private val values: List<NetworkConnectorLastUpdateStatus> by lazy {
            listOf(
                Failed,
                InProgress,
                Successful,
            )
        }
    }

    public object Failed : NetworkConnectorLastUpdateStatus() {
        override val value: String
            get() = "Failed"

        override fun toString(): String = "Failed"
    }

    public object InProgress : NetworkConnectorLastUpdateStatus() {
        override val value: String
            get() = "InProgress"

        override fun toString(): String = "InProgress"
    }

    public object Successful : NetworkConnectorLastUpdateStatus() {
        override val value: String
            get() = "Successful"

        override fun toString(): String = "Successful"
    }

    /**
     * As a data class, two SdkUnknown instances with the same string are equal, while the known
     * cases compare as singletons.
     */
    public data class SdkUnknown(override val value: String) : NetworkConnectorLastUpdateStatus() {
        override fun toString(): String = "SdkUnknown(" + value + ")"
    }
}
