/*
 * Reacts to a tap on a stop's remove control: it logs the tap, stores the tapped stop as selected,
 * then calls the screen's removal and then the view model's.
 */
package com.peltatia.android.screen

import android.view.View
import com.peltatia.android.common.analyticsRemoveTripStopInMultiStop

internal class RemoveTripStopClickListener(
    private val currentPosition: Int,
    private val screen: MultiStopTripScreen
) : View.OnClickListener {
    override fun onClick(v: View) {
        analyticsRemoveTripStopInMultiStop((v.tag as? Int)?.plus(1) ?: -1)
        screen.searchViewModel.setSelectedTripStopPosition(v.tag as? Int?)
        // Neither removal call takes a position, so the selection is stored before either of them
        // runs.
        screen.removeTripAt()
        screen.searchViewModel.removeTripStop()
    }
}
