/*
 * Handles a tap on a stop's date field: it logs the tap, records the tapped stop, sets multi-stop
 * mode on the view model, then opens the calendar.
 */
package com.peltatia.android.screen

import android.view.View
import com.peltatia.android.common.analyticsClickCalendarPickerInMultiStop

internal class CalendarPickerClickListener2(
    private val currentPosition: Int,
    private val screen: MultiStopTripScreen
) : View.OnClickListener {

    override fun onClick(v: View) {
        analyticsClickCalendarPickerInMultiStop((v.tag as? Int)?.plus(1) ?: -1)
        // A tag that is not an Int stores null as the selected position.
        screen.searchViewModel.setSelectedTripStopPosition(v.tag as? Int?)
        screen.searchViewModel.setMultiStop(true)
        screen.navigateToCalendar()
    }
}
