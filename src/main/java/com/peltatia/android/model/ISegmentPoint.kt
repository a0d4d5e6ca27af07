/*
 * Describes a departure or arrival point by date-time, localized names, airport code and display
 * strings. Formatting time needs a non-null Context.
 */
package com.peltatia.android.model

import android.content.Context
import org.threeten.bp.LocalDateTime

interface ISegmentPoint {
    val dateTime: LocalDateTime
    val localizedCityName: CharSequence
    val localizedAirportName: CharSequence
    val airportCode: CharSequence
    val date: CharSequence
    val day: CharSequence
    fun time(context: Context): CharSequence
}
