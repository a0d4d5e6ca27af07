package com.peltatia.android.screen

import android.view.View
import com.peltatia.android.common.analyticsTooltipMultiFromAirport
import com.peltatia.android.common.toggleErrors
import com.peltatia.android.databinding.TripDetailsFormBinding

/**
 * Opens or closes the error details beside the departure airport field of one trip form.
 */
internal class FromTooltipClickListener(private val tripBinding: TripDetailsFormBinding) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The view tag holds the zero-based trip position; analytics expects it one-based, or -1 if missing
        analyticsTooltipMultiFromAirport((view.tag as? Int)?.plus(1) ?: -1)
        // Called after analytics, so the event is logged on every click whether the details open
        // or close.
        toggleErrors(tripBinding.fromTriangle, tripBinding.fromErrorDetails)
    }
}
