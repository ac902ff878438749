package com.symetec

/**
 * Configuration data class for history segment parameters
 *
 * @param timeThreshold Time threshold for segmenting
 * @param speedThreshold Speed threshold for segmenting
 * @param accuracyThreshold Accuracy threshold for segmenting
 */
data class HistorySegmentConfig(
    val timeThreshold: Int,
    val speedThreshold: Float,
    val accuracyThreshold: Int,
) {
    companion object {
        /**
         * Creates a segment config with default values
         */
        fun defaultConfig(): HistorySegmentConfig {
            // Each call builds a new instance; being a data class, instances with equal values
            // compare equal.
            return HistorySegmentConfig(
                timeThreshold = 480,
                speedThreshold = 2.5f,
                accuracyThreshold = 50
            )
        }
    }
}
