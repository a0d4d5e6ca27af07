package com.peltatia.android.model

import android.content.Context
import com.peltatia.android.R
import com.peltatia.android.common.formatDurationInHrMin
import java.time.Duration
import java.time.ZonedDateTime

/**
 * One way of the trip (outbound, return, or one leg of a multi-stop trip): its flights in order.
 * Throws on an empty flight list.
 */
data class Bound(
    val flightSegments: List<FlightSegment>
) {
    /**
     * origin and destination take the first departure and the last arrival, spanning any layovers.
     */
    val origin: SegmentPoint
        get() = flightSegments.first().flightInformation.departure

    val destination: SegmentPoint
        get() = flightSegments.last().flightInformation.arrival

    /**
     * Throws when dateTimeIso lacks an offset or zone.
     */
    val departureTime: ZonedDateTime
        get() = ZonedDateTime.parse(origin.dateTimeIso)

    /**
     * The offsets are kept, so Duration.between gives the real elapsed time across time zones.
     */
    val arrivalTime: ZonedDateTime
        get() = ZonedDateTime.parse(destination.dateTimeIso)

    /**
     * Door-to-door time of the bound, layovers included, e.g. "Travel time: 5h 20m".
     */
    fun boundDuration(context: Context): CharSequence = context.getString(
        R.string.bound_duration,
        Duration.between(departureTime, arrivalTime).toMinutes().formatDurationInHrMin()
    )
}
