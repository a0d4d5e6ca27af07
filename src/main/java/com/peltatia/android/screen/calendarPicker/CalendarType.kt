package com.peltatia.android.screen.calendarPicker

/**
 * What the calendar picks: a single departure date.
 */
enum class CalendarType(val item: Int) {
    OneWay(0)
}
