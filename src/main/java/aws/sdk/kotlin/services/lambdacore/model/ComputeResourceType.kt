/*
 * Maps a wire string onto a closed set of compute resource types, keeping any unrecognized string
 * verbatim in SdkUnknown so parsing never throws. values() lists only the known objects, never
 * SdkUnknown instances.
 */
package aws.sdk.kotlin.services.lambdacore.model

import kotlin.collections.listOf

sealed class ComputeResourceType {
    abstract val value: String

    object MicroVm : ComputeResourceType() {
        override val value: String = "MicroVm"
        override fun toString(): String = "MicroVm"
    }
    data class SdkUnknown(override val value: String) : ComputeResourceType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "microvm" yields SdkUnknown("microvm"), not
         * MicroVm.
         */
        fun fromValue(value: String): ComputeResourceType = when (value) {
            "MicroVm" -> MicroVm
            else -> SdkUnknown(value)
        }

        fun values(): List<ComputeResourceType> = values

        private val values: List<ComputeResourceType> by lazy {
            listOf(
                MicroVm
            )
        }
    }
}
