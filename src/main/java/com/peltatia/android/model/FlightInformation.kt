/*
 * Holds one flight's data as a data class and serves it through IFlightInformation. Durations are
 * stored as minute counts and turned into text by getFormatDuration. The full flight number comes
 * from a string resource, so a null Context yields null.
 */
package com.peltatia.android.model

import android.content.Context
import com.peltatia.android.R
import com.peltatia.android.common.getFormatDuration

data class FlightInformation(
    val flightIndex: String? = null,
    override val flightNumber: String,
    override val bookedAirlineCode: String,
    override val bookedAirlineName: String,
    override val bookedAirlineLogoUrl: String,
    val flightDurationMin: Long,
    val layoverDurationMin: Long?,
    override val departure: SegmentPoint,
    override val arrival: SegmentPoint,
    override val terminal: String?,
    override val gate: String?,
    override val delayMin: Long?,
    override val status: String?,
    override val airlineConfirmationCode: String
) : IFlightInformation {

    override fun flightDuration(context: Context?): CharSequence = getFormatDuration(flightDurationMin)
    override fun fullFlightNumber(context: Context?): CharSequence? = context?.getString(R.string.airline_space_number, bookedAirlineCode, flightNumber)

    override fun layoverDuration(context: Context?): CharSequence? = layoverDurationMin?.let { getFormatDuration(it) }
    /**
     * A null or zero layover counts as no layover.
     */
    override val hasLayover: Boolean
        get() = layoverDurationMin?.let { it != 0L } ?: false

    /**
     * Delayed only when the status is null, SCHEDULED or UNKNOWN and delayMin is above zero. For
     * example, SCHEDULED with 15 minutes is delayed, ACTIVE with 15 minutes is not, and a null
     * delayMin is never delayed.
     */
    override val isDelayed: Boolean
        get() = status in setOf(null, FlightStatus.SCHEDULED, FlightStatus.UNKNOWN) && delayMin?.let { it > 0 } ?: false
}
