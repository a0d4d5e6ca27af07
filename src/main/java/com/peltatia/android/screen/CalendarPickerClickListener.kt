/*
 * Reacts to a tap on a stop's date field: it logs the tap, stores the tapped stop, puts the search
 * view model into multi-stop mode, then opens the calendar.
 */
package com.peltatia.android.screen

import android.view.View
import com.peltatia.android.common.analyticsClickCalendarPickerInMultiStop

internal class CalendarPickerClickListener(
    private val currentPosition: Int,
    private val screen: MultiStopTripScreen
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // A tag of 0 is logged as 1, and a null or non-Int tag is logged as -1.
        analyticsClickCalendarPickerInMultiStop((v.tag as? Int)?.plus(1) ?: -1)
        screen.searchViewModel.setSelectedTripStopPosition(v.tag as? Int?)
        screen.searchViewModel.setMultiStop(true)
        screen.navigateToCalendar()
    }
}
