/*
 * Turns the service's network connector state strings into a closed set of singleton objects. Any
 * string outside that set becomes SdkUnknown, which keeps the raw text, so parsing never throws.
 * Strings come in through fromValue, and value gives back the exact text the service used.
 * values() lists only the six known states. The singletons compare by identity, while SdkUnknown
 * instances compare by their value string.
 */
package aws.sdk.kotlin.services.lambdacore.model

/**
 * The state of a network connector.
 */
public sealed class NetworkConnectorState {
    /**
     * The string value of this state as used by the service.
     */
    public abstract val value: String

    /**
     * The network connector is active.
     */
    public object Active : NetworkConnectorState() {
        /**
         * value is the string that fromValue matches, while toString gives the Kotlin-style name,
         * so send value back to the service and never toString.
         */
        override val value: String = "ACTIVE"

        override fun toString(): String = "Active"
    }

    /**
     * The network connector deletion failed.
     */
    public object DeleteFailed : NetworkConnectorState() {
        override val value: String = "DELETE_FAILED"

        override fun toString(): String = "DeleteFailed"
    }

    /**
     * The network connector is being deleted.
     */
    public object Deleting : NetworkConnectorState() {
        override val value: String = "DELETING"

        override fun toString(): String = "Deleting"
    }

    /**
     * The network connector has failed.
     */
    public object Failed : NetworkConnectorState() {
        override val value: String = "FAILED"

        override fun toString(): String = "Failed"
    }

    /**
     * The network connector is inactive.
     */
    public object Inactive : NetworkConnectorState() {
        override val value: String = "INACTIVE"

        override fun toString(): String = "Inactive"
    }

    /**
     * The network connector is pending.
     */
    public object Pending : NetworkConnectorState() {
        override val value: String = "PENDING"

        override fun toString(): String = "Pending"
    }

    /**
     * A network connector state that was not explicitly modeled.
     */
    public data class SdkUnknown(override val value: String) : NetworkConnectorState() {
        /**
         * As a data class, SdkUnknown("X") equals any other SdkUnknown("X"). Matching is
         * case-sensitive, so fromValue("active") returns SdkUnknown("active"), not Active.
         */
        override fun toString(): String = "SdkUnknown($value)"
    }

    /**
     * fromValue matches exact strings only, so the order of its branches does not change the
     * result.
     */
    public companion object {
        /**
         * Returns a defined value from its [value].
         */
        public fun fromValue(`value`: String): NetworkConnectorState = when (`value`) {
            "PENDING" -> Pending
            "INACTIVE" -> Inactive
            "DELETE_FAILED" -> DeleteFailed
            "DELETING" -> Deleting
            "ACTIVE" -> Active
            "FAILED" -> Failed
            else -> SdkUnknown(value)
        }

        /**
         * Returns all defined values.
         */
        public fun values(): List<NetworkConnectorState> = values

        /**
         * The list is built on the first call to values() and then reused. SdkUnknown is never in
         * it, so values().size is 6.
         */
        private val values: List<NetworkConnectorState> by lazy {
            listOf(Active, DeleteFailed, Deleting, Failed, Inactive, Pending)
        }
    }
}
