package com.daldario.cloud.ui.structure.configuration

import kotlin.ranges.IntRange

class ReadmoreConfig(
    threshold: Int? = null,
    thresholdRange: IntRange? = null
) {
    /**
     * If given a range then the threshold will be moved within the range unless no threshold
     * value is given. Then the threshold will get the lower limit of the range.
     * If no range is given then it is open to any Int values
     */
    var threshold: Int? = threshold
        get() = field ?: thresholdRange?.first
        set(value) {
            // Only assignments are clamped. The constructor value is stored as given. With range
            // 5..10: 3 gives 5, 12 gives 10, null gives 5.
            field = thresholdRange?.let { getInRange(it, value) } ?: value
        }

    var thresholdRange: IntRange? = thresholdRange

    private fun getInRange(range: IntRange, threshold: Int?): Int {
        return when {
            threshold == null -> range.first

            range.contains(threshold) -> threshold

            // Because the value is outside the range, anything not below the range is above it.
            threshold < range.first -> range.first
            else -> range.last
        }
    }
}
