/*
 * Describes a flight for display and maps its status to a localized label and a colour. Both
 * mappings check isDelayed before the status value, so a delay overrides any status. getStatusText
 * combines the label resource with the colour resource into a coloured spannable.
 * getStatusTextWithoutColor returns the plain label.
 */
package com.peltatia.android.model

import android.content.Context
import com.peltatia.android.R
import com.peltatia.android.common.getColorCompat
import com.peltatia.android.common.setForegroundColor
import com.peltatia.android.common.toSpannable

interface IFlightInformation {
    val flightNumber: String
    val isDelayed: Boolean
    val delayMin: Long?
    val arrival: ISegmentPoint
    val departure: ISegmentPoint
    val terminal: CharSequence?
    val status: CharSequence?
    val bookedAirlineCode: String
    val bookedAirlineLogoUrl: String
    val gate: CharSequence?
    val bookedAirlineName: CharSequence
    val hasLayover: Boolean
    val airlineConfirmationCode: CharSequence
    fun flightDuration(context: Context?): CharSequence
    fun fullFlightNumber(context: Context?): CharSequence?
    fun layoverDuration(context: Context?): CharSequence?
    fun getStatusTextWithoutColor(context: Context?): CharSequence? = context?.getString(statusStringRes)
    /**
     * Returns null when the Context is null or toSpannable gives null; otherwise the whole label
     * is coloured with statusColorRes.
     */
    fun getStatusText(context: Context?): CharSequence? = context?.getString(statusStringRes)?.run {
        toSpannable()?.also {
            it.setForegroundColor(context.getColorCompat(statusColorRes))
        }
    }

    val statusColorRes: Int
        get() {
            // The first matching branch wins, so SCHEDULED with delayMin 15 gives the warning
            // colour, not ok. Statuses not listed fall through to unknown.
            return when {
                isDelayed -> R.color.flight_status_warning
                status == FlightStatus.ACTIVE -> R.color.flight_status_ok
                status == FlightStatus.CANCELLED -> R.color.flight_status_error
                status == FlightStatus.SCHEDULED -> R.color.flight_status_ok
                status == FlightStatus.LANDED -> R.color.flight_status_ok // Landed and successful
                status == FlightStatus.FlIGHT_DIVERTED -> R.color.flight_status_warning
                status == FlightStatus.REDIRECTED -> R.color.flight_status_warning
                status == FlightStatus.UNKNOWN -> R.color.flight_status_unknown
                else -> R.color.flight_status_unknown
            }
        }

    val statusStringRes: Int
        get() {
            // Mirrors statusColorRes in order, so a delayed flight shows the delayed label
            // whatever its status.
            return when {
                isDelayed -> R.string.flight_status_delayed
                status == FlightStatus.ACTIVE -> R.string.flight_status_departed
                status == FlightStatus.CANCELLED -> R.string.flight_status_cancelled
                status == FlightStatus.SCHEDULED -> R.string.flight_status_scheduled
                status == FlightStatus.LANDED -> R.string.flight_status_landed // Landed and successful
                status == FlightStatus.FlIGHT_DIVERTED -> R.string.flight_status_landed
                status == FlightStatus.REDIRECTED -> R.string.flight_status_redirected
                status == FlightStatus.UNKNOWN -> R.string.flight_status_unknown
                else -> R.string.flight_status_unknown
            }
        }
}
