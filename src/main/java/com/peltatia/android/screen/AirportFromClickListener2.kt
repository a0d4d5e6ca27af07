/*
 * Handles a tap on a stop's departure airport field: it logs the tap, records the tapped stop in
 * the search view model, then opens airport selection with From focus.
 */
package com.peltatia.android.screen

import android.view.View
import com.peltatia.android.common.analyticsClickAirportFromInMultiStop
import com.peltatia.android.screen.airportSelection.AirportSelectionFocus

internal class AirportFromClickListener2(
    private val currentPosition: Int,
    private val screen: MultiStopTripScreen
) : View.OnClickListener {

    override fun onClick(v: View) {
        analyticsClickAirportFromInMultiStop((v.tag as? Int)?.plus(1) ?: -1)
        // When the tag is not an Int, null is stored as the selected position.
        screen.searchViewModel.setSelectedTripStopPosition(v.tag as? Int?)
        screen.navigateToAirportSelection(AirportSelectionFocus.From.getItem())
    }
}
