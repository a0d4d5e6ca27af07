/*
 * Wraps a new flight information and an optional previous one so that display fields are produced
 * through BaseDiff's diff helper. Departure and arrival points are wrapped in SegmentPointDiff,
 * which pairs the new point with the old one when there is one. Each context-taking method passes
 * its own argument into the lambda, not the constructor's context.
 */
package com.peltatia.android.screen

import android.content.Context
import com.peltatia.android.model.IFlightInformation
import com.peltatia.android.model.ISegmentPoint

class FlightInformationDiff(
        //Delegates IFlightInformation to [information]; the diffed members are overridden below.
        information: IFlightInformation,
        old: IFlightInformation?,
        val context: Context?) :
        BaseDiff<IFlightInformation>(information, old, context),
        IFlightInformation by information {
    /**
     * The getter builds a new SegmentPointDiff on every access. When old is null, the safe call
     * passes null as the old point.
     */
    override val departure: ISegmentPoint
        get() = SegmentPointDiff(new.departure, old?.departure, context = context)

    override val arrival: ISegmentPoint
        get() = SegmentPointDiff(new.arrival, old?.arrival, context = context)

    override val terminal: CharSequence
        get() = diff { terminal }

    override val gate: CharSequence
        get() = diff { gate }

    override fun getStatusText(context: Context?): CharSequence {
        return diff { getStatusText(context) }
    }

    override fun getStatusTextWithoutColor(context: Context?): CharSequence {
        return diff { getStatusTextWithoutColor(context) }
    }

    override fun flightDuration(context: Context?): CharSequence {
        return diff { flightDuration(context) }
    }

    override val airlineConfirmationCode: CharSequence
        get() = diff { airlineConfirmationCode }

    override fun fullFlightNumber(context: Context?): CharSequence =
            diff { fullFlightNumber(context) }

    override val bookedAirlineName: CharSequence
        get() = diff { bookedAirlineName }

    override fun layoverDuration(context: Context?): CharSequence {
        return diff { layoverDuration(context) }
    }
}
