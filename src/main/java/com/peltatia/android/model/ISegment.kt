/*
 * Describes one flight segment: its flight data, per-passenger products and boarding passes, the
 * origin-destination pair and the scheduled departure time.
 */
package com.peltatia.android.model

import org.threeten.bp.LocalDateTime

interface ISegment {
    val flightInformation: IFlightInformation
    val productsPerPassenger: List<IProductsPerPassenger>?
    @Deprecated(message = "Use Booking.boardingPassMetadata instead")
    val boardingPassesPerPassenger: List<IBoardingPassPerPassenger>?
    val ond: Pair<SegmentPoint, SegmentPoint>
    val scheduledDepartureTime: LocalDateTime
}
