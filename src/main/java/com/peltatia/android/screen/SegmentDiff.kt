/*
 * Presents a new segment as an ISegment, comparing it with an optional earlier version of the same
 * segment. Route, departure time and boarding passes come straight from the new segment. Products
 * per passenger and flight information are wrapped in diff objects that pair each new value with
 * its old counterpart and the context.
 */
package com.peltatia.android.screen

import android.content.Context

import com.peltatia.android.model.IBoardingPassPerPassenger
import com.peltatia.android.model.IFlightInformation
import com.peltatia.android.model.IProductsPerPassenger
import com.peltatia.android.model.ISegment
import com.peltatia.android.model.SegmentPoint

import org.threeten.bp.LocalDateTime

data class SegmentDiff(
    private val newSegment: ISegment,
    private val oldSegment: ISegment?,
    val context: Context?
) : ISegment {
    override val ond: Pair<SegmentPoint, SegmentPoint>
        get() = newSegment.ond
    override val scheduledDepartureTime: LocalDateTime
        get() = newSegment.scheduledDepartureTime
    override val productsPerPassenger: List<IProductsPerPassenger>?
        get() {
            // A null new list gives null, and a missing old list gives the new list unchanged.
            // Equal lists are returned as they are. Otherwise each new entry is paired by index
            // with the old entry at that position, or with null when the old list is shorter.
            val productsPerPassenger = newSegment.productsPerPassenger ?: return null
            val oldProductsPerPassenger = oldSegment?.productsPerPassenger ?: return productsPerPassenger
            return if (oldProductsPerPassenger == productsPerPassenger) {
                productsPerPassenger
            } else {
                productsPerPassenger.mapIndexed { index, productsPerPassenger ->
                    ProductsPerPassengerDiff(productsPerPassenger, oldProductsPerPassenger.getOrNull(index), context)
                }
            }
        }
    /**
     * A fresh diff is built on every read, even when there is no old segment.
     */
    override val flightInformation: IFlightInformation
        get() = FlightInformationDiff(newSegment.flightInformation, oldSegment?.flightInformation, context)
    override val boardingPassesPerPassenger: List<IBoardingPassPerPassenger>?
        get() = newSegment.boardingPassesPerPassenger
}
