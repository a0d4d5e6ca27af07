/*
 * Models one end of a flight segment and formats its date, weekday and time from the stored ISO
 * offset date-time. The string is parsed again on every access. The extension functions map each
 * point to a name, the city or else the airport by default, and join the names with a spaced en
 * dash. When isRtl is set, forceRtl is applied to each name first.
 */
package com.peltatia.android.model

import android.content.Context
import android.text.format.DateFormat
import com.peltatia.android.common.forceRtl
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

private const val TO = " – "

/**
 * One end of a flight. dateTimeIso is the local date-time there with its UTC offset
 * (2024-05-19T13:15+02:00); dateTime is its local part.
 */
data class SegmentPoint(
    override val airportCode: String,
    override val localizedCityName: String,
    override val localizedAirportName: String,
    val dateTimeIso: String
) : ISegmentPoint {
    /**
     * Falls back to the airport name when the city name is empty or only whitespace.
     */
    val cityOrAirport: String
        get() = localizedCityName.ifBlank { localizedAirportName }

    /**
     * Drops the offset and keeps the wall-clock time at the airport, so 13:15 at +02:00 stays
     * 13:15 and is not converted to UTC. Parsing throws if dateTimeIso carries no offset.
     */
    override val dateTime: LocalDateTime
        get() = OffsetDateTime.parse(dateTimeIso).toLocalDateTime()

    override val date: CharSequence
        get() = dateTime.format(DateTimeFormatter.ofPattern("d MMM", Locale.getDefault()))

    override val day: CharSequence
        get() = dateTime.format(DateTimeFormatter.ofPattern("EEE", Locale.getDefault()))

    /**
     * Follows the device's 24-hour setting. 13:15 prints as 13:15 with "HH:mm" and as 1:15 PM with
     * "h:mm a" in an English locale.
     */
    override fun time(context: Context): CharSequence = dateTime.format(
        DateTimeFormatter.ofPattern(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a", Locale.getDefault())
    )
}


fun List<SegmentPoint>.airportChain(isRtl: Boolean, selector: (SegmentPoint) -> String? = { it.cityOrAirport }): String =
    map { selector(it) } .chain(isRtl)

/**
 * Example: names A, B and C give "A – B – C".
 */
fun List<String?>.chain(isRtl: Boolean): String {
    var list = this
    if (isRtl) list = list.map { it.forceRtl }
    return list.joinToString(TO)
}

/**
 * Lets a departure and arrival pair be rendered the same way as a two-point list.
 */
fun Pair<SegmentPoint, SegmentPoint>.airportChain(isRtl: Boolean, selector: (SegmentPoint) -> String? = { it.cityOrAirport }): String =
    toList().airportChain(isRtl, selector)
