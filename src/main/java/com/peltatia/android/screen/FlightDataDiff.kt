/*
 * Wraps a new flight data record so every member delegates to it, while the summary texts go
 * through BaseDiff's diff helper against the old record, and segments become SegmentDiff pairs
 * matched by index whenever the two segment lists differ.
 */
package com.peltatia.android.screen

import android.content.Context

import com.peltatia.android.R
import com.peltatia.android.model.IFlightData
import com.peltatia.android.model.ISegment

// Color resource id used to highlight changed values.
const val MTP_DIFF_COLOR = R.color.mtp_diff_highlight

@Suppress("TooManyFunctions")
class FlightDataDiff(
    new: IFlightData,
    old: IFlightData?,
    val context: Context?
) : IFlightData by new,
    BaseDiff<IFlightData>(new, old, context) {

    override fun summaryCities(isRtl: Boolean): CharSequence? =
        diff { summaryCities(isRtl) }

    override val summaryDates: CharSequence get() = diff { summaryDates }

    override val segments: List<ISegment> get() {
        val newSegments = new.segments
        // With no old record both lists are the same, so segments come back unwrapped.
        val oldSegments = old?.segments ?: newSegments

        return if (oldSegments != newSegments) {
            // New segments past the old list's end are paired with null.
            newSegments.mapIndexed { index, segment ->
                SegmentDiff(segment, oldSegments.getOrNull(index), context)
            }
        } else {
            newSegments
        }
    }
}
