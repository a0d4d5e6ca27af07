/*
 * Wraps a FlightInformation with per-passenger products and boarding passes, and derives the
 * origin-destination pair and the scheduled departure from the flight's departure and arrival
 * points.
 */
package com.peltatia.android.model

import org.threeten.bp.LocalDateTime

data class FlightSegment(
    override val flightInformation: FlightInformation,
    override val productsPerPassenger: List<ProductsPerPassenger>?,
    override val boardingPassesPerPassenger: List<BoardingPassPerPassenger>?
) : ISegment {

    override val ond: Pair<SegmentPoint, SegmentPoint>
        get() = flightInformation.departure to flightInformation.arrival

    /**
     * Taken from the departure point's dateTime, so delayMin does not shift it.
     */
    override val scheduledDepartureTime: LocalDateTime
        get() = flightInformation.departure.dateTime
}
