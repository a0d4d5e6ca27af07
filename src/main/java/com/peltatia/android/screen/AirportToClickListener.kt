/*
 * Reacts to a tap on a stop's arrival airport field: it logs the tap, stores the tapped stop in
 * the search view model, then opens airport selection focused on To.
 */
package com.peltatia.android.screen

import android.view.View
import com.peltatia.android.common.analyticsClickAirportToInMultiStop
import com.peltatia.android.screen.airportSelection.AirportSelectionFocus

internal class AirportToClickListener(
    private val currentPosition: Int,
    private val screen: MultiStopTripScreen
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A tag of 2 is logged as 3, and a missing tag is logged as -1.
        analyticsClickAirportToInMultiStop((v.tag as? Int)?.plus(1) ?: -1)
        screen.searchViewModel.setSelectedTripStopPosition(v.tag as? Int?)
        screen.navigateToAirportSelection(AirportSelectionFocus.To.getItem())
    }
}
