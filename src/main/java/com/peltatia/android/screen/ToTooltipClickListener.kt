/*
 * Reacts to a tap on a stop's arrival airport tooltip: it logs the stop number, then passes the To
 * triangle and its error details view to toggleErrors.
 */
package com.peltatia.android.screen

import android.view.View
import com.peltatia.android.common.analyticsTooltipMultiToAirport
import com.peltatia.android.common.toggleErrors
import com.peltatia.android.databinding.TripDetailsFormBinding

internal class ToTooltipClickListener(private val tripBinding: TripDetailsFormBinding) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // A tag of 1 is logged as 2, and a non-Int tag is logged as -1.
        analyticsTooltipMultiToAirport((view.tag as? Int)?.plus(1) ?: -1)
        toggleErrors(tripBinding.toTriangle, tripBinding.toErrorDetails)
    }
}
