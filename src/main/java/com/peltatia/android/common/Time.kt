package com.peltatia.android.common

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.text.format.DateUtils
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAccessor
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs
import kotlin.ranges.LongRange
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.threeten.bp.LocalDateTime as BpLocalDateTime

// java.time.format works with many temporal accessor types such as LocalDate,LocalDateTime,ZonedDateTime
// Following formatter will format the date like this -> Mon 2-Jul-2018
val EaDMaY: DateTimeFormatter = DateTimeFormatterBuilder()
    .appendPattern("eee")
    .appendLiteral(' ')
    .append(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
    .toFormatter()

// Following formatter will format the date like -> 13 Dec, 2018
val formatterEng: DateTimeFormatter = DateTimeFormatterBuilder()
    .appendPattern("dd MMM, yyyy")
    .toFormatter(Locale.ENGLISH)

/**
 * Getter rather than stored value, so it is rebuilt on each access.
 */
private val formatterEngWithYear: DateTimeFormatter
    get() {
        // A new formatter is built on every access, so it follows the current default locale even
        // though the name says English.
        return DateTimeFormatterBuilder()
            .appendPattern("E, dd MMM yyyy")
            .toFormatter(Locale.getDefault())
    }

/**
 * The two-digit year and month-day order give a six-character value, for example 1990-05-17
 * becomes 900517.
 */
val formatterDOBPaymentEng: DateTimeFormatter = DateTimeFormatterBuilder()
    .appendPattern("yyMMdd")
    .toFormatter(Locale.ENGLISH)

// Shared buffer behind the Formatter handed to DateUtils.formatDateRange
private val formatterStringBuilder = StringBuilder(50)


/**
 * The FULL style uses the JVM default locale, not the Android Context locale.
 */
val LocalDate.fullReadableDate: String
    get() = this.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))!!

/**
 * Returns the time in DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
 * This is typically used for user-friendly date-time output.
 * */
val LocalDateTime.fullReadableTime: String
    get() = this.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))!!


/**
 * Returns the date in DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))
 * This is typically used for user-friendly date-time output.
 * */
val ZonedDateTime.fullReadableDate: String
    get() = this.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))!!

/**
 * Returns the time in DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
 * This is typically used for user-friendly date-time output.
 * */
val ZonedDateTime.fullReadableTime: String
    get() = this.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))!!


/**
 * Epoch milliseconds of this date-time, read as UTC.
 */
val LocalDateTime.epochMillis
    get() = this.toInstant(ZoneOffset.UTC).toEpochMilli()

/**
 * Converts a LocalDateTime into a ZonedDateTime
 * Falls back to ZoneId.SHORT_IDS when the id is not a full zone id.
 * You can get a full list of timezone ids
 *
 * val shortIds = ZoneId.getAvailableZoneIds()
 * @param zoneId the zone id (timezone) to use
 * */
fun LocalDateTime.toZoneDateTime(zoneId: String): ZonedDateTime{
   return try {
       // ZoneId.of rejects short ids such as "EST". The retry maps them through SHORT_IDS, and it
       // throws again if the id is unknown there too.
       this.atZone(ZoneId.of(zoneId))
    }catch (e: Exception){this.atZone(ZoneId.of(zoneId, ZoneId.SHORT_IDS))}
}

/**
 * Epoch milliseconds of this date-time.
 */
val ZonedDateTime.epochMillis
    get() = this.toInstant().toEpochMilli()

/**
 * Returns a text style value to the date, without the year
 */
val LocalDateTime.formatDM
    get() = format(flags = DateUtils.FORMAT_NO_YEAR)

/**
 * Returns a text style value to the date, without the year
 */
val ZonedDateTime.formatDM
    get() = format(flags = DateUtils.FORMAT_NO_YEAR)

/**
 * Returns a text style format of the date with the abbreviated month name, eg: 22 Sep 2018
 */
val LocalDateTime.formatDMaYd
    get() = format(flags = DateUtils.FORMAT_ABBREV_MONTH)

/**
 * Returns a text style format of the date with the abbreviated month name
 */
val ZonedDateTime.formatDMaYd
    get() = format(flags = DateUtils.FORMAT_ABBREV_MONTH)

/**
 * Returns the abbreviated weekday name in the current locale’s style.
 */
val LocalDateTime.formatEa: CharSequence
    get() = format(flags = DateUtils.FORMAT_SHOW_WEEKDAY.or(DateUtils.FORMAT_ABBREV_WEEKDAY))

/**
 * Returns the abbreviated weekday name in the current locale’s style.
 */
val ZonedDateTime.formatEa: CharSequence
    get() = format(flags = DateUtils.FORMAT_SHOW_WEEKDAY.or(DateUtils.FORMAT_ABBREV_WEEKDAY))

/**
 * The same for the threeten times the segments carry (ISegment.scheduledDepartureTime).
 */
val BpLocalDateTime.formatEa: CharSequence
    get() = LocalDateTime.parse(toString()).formatEa

val BpLocalDateTime.formatDM
    get() = LocalDateTime.parse(toString()).formatDM

/**
 * Returns a text style format of the date, eg: 06 Dec, 2018
 */
val LocalDateTime.formatBoardingPassDateEnglish: CharSequence
    get() = format(formatterEng)

/**
 * Returns a text style format of the date, eg: 06 Dec, 2018
 */
val ZonedDateTime.formatBoardingPassDateEnglish: CharSequence
    get() = format(formatterEng)

/**
 * Returns a text style format of the date, eg: Thu, 06 Dec 2018
 */
val ZonedDateTime.formatDateEnglishWithYear: CharSequence
    get() = format(formatterEngWithYear)

/**
 * Returns a text style value to the date
 */
val LocalDateTime.formatDMYd
    get() = format(flags = 0)

/**
 * Returns a text style value to the date
 */
val ZonedDateTime.formatDMYd
    get() = format(flags = 0)

/**
 * Returns a text style of the time eg: 6:00 PM
 */
fun LocalDateTime.formatT(context: Context)= format(context, flags = DateUtils.FORMAT_SHOW_TIME)

/**
 * Returns a text style of the time eg: 6:00 PM
 */
fun ZonedDateTime.formatT(context: Context) = format(context, flags = DateUtils.FORMAT_SHOW_TIME)


/**
 * With flags set to 0, DateUtils picks its default date layout and collapses any shared parts of
 * the range.
 */
val Pair<LocalDateTime, LocalDateTime>.formatDMYd
    get() = format(flags = 0)

/**
 * Zone-aware counterpart of formatDMYd for a pair of values.
 */
val Pair<ZonedDateTime, ZonedDateTime>.formatZoneDMYd
    get() = formatZone(flags = 0)

/**
 * Abbreviated month names keep the range text short.
 */
val Pair<LocalDateTime, LocalDateTime>.formatDMaYd
    get() = format(flags = DateUtils.FORMAT_ABBREV_MONTH)

/**
 * Zone-aware counterpart of formatDMaYd.
 */
val Pair<ZonedDateTime, ZonedDateTime>.formatZoneDMaYd
    get() = formatZone(flags = DateUtils.FORMAT_ABBREV_MONTH)

/**
 * FORMAT_SHOW_YEAR forces the year to appear even when it is the current year.
 */
val Pair<ZonedDateTime, ZonedDateTime>.formatZoneYear
    get() = formatZone(flags = DateUtils.FORMAT_ABBREV_MONTH.or(DateUtils.FORMAT_SHOW_YEAR))

/**
 * Same as formatZoneYear but for LocalDateTime, read as UTC.
 */
val Pair<LocalDateTime, LocalDateTime>.formatYear
    get() = format(flags = DateUtils.FORMAT_ABBREV_MONTH.or(DateUtils.FORMAT_SHOW_YEAR))

/**
 * Formats two LocalDateTime
 * returns a readable text style first to last
 * @param context the Context to use or null if you don’t have one
 * @param flags a bit mask of options, see DateUtils
 */
fun Pair<LocalDateTime, LocalDateTime>.format(context: Context? = null, flags: Int): String {
    // LocalDateTime values are turned into millis as UTC, and formatRange defaults to "UTC". The
    // two cancel out, so the printed wall-clock time matches the LocalDateTime whatever the device
    // zone is.
    return formatRange(first.epochMillis..second.epochMillis, context, flags)
}

/**
 * Formats two ZoneDateTime, does not call toZoneDateTime(zoneId: String) to set timezone.
 * returns a readable text style first to last, in the zone of the first one
 * @param context the Context to use or null if you don’t have one
 * @param flags a bit mask of options, see DateUtils
 */
fun Pair<ZonedDateTime, ZonedDateTime>.formatZone(context: Context? = null, flags: Int): String {
    // The whole range is rendered in the first value's zone. If the second value carries a
    // different zone, its wall-clock time is shifted into the first one's zone.
    return formatRange( first.epochMillis..second.epochMillis, context, flags, first.zone.id)
}

/**
 * Formats a long epoch time
 * @param range epoch time range
 * @param context the Context to use or null if you don’t have one
 * @param flags a bit mask of options, see DateUtils
 * @param timezone zone id eg: Europe/Dublin or GMT
 * */
private fun formatRange(range: LongRange, context: Context? = null, flags: Int, timezone: String? = "UTC") = DateUtils.formatDateRange(context, formatter, range.first, range.last, flags, timezone).toString()

/**
 * Formats a long epoch time
 * @param context the Context to use or null if you don’t have one.
 * @param flags a bit mask of options
 * */
private fun LocalDateTime.format(context: Context? = null, flags: Int) = epochMillis.let { formatRange((it..it), context, flags) }

/**
 * Formats a long epoch time
 * @param context the Context to use or null if you don’t have one.
 * @param flags a bit mask of options
 * */
private fun ZonedDateTime.format(context: Context? = null, flags: Int) = epochMillis.let { formatRange((it..it), context, flags, this.zone.id) }


/**
 * Formatter for DateUtils.formatDateRange, writing into the shared builder after clearing it.
 * */
private val formatter
    get() = formatterStringBuilder.let {
         // Formatter wraps the shared builder, which is cleared before DateUtils appends to it, so
         // leftover text from an earlier call never leaks into the result. All callers share one
         // buffer, so two threads formatting at once can interleave their output.
         Formatter(it, Locale.getDefault())
            .also { _ -> it.setLength(0) }
    }


/**
 * Gets the formatted duration in hours and/or minutes
 */
fun Long.formatDurationInHrMin(unit: DurationUnit = DurationUnit.MINUTES): String {
    // NARROW width gives compact unit symbols. The output depends on the device locale.
    val formatter = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.NARROW)
    val duration = this.toDuration(unit)

    // inWholeHours is not capped at 24, so 1500 minutes shows as 25 hours rather than a day count.
    val hours = duration.inWholeHours
    val minutes = duration.toComponents { _, minutes, _, _ -> minutes }
    val seconds = duration.toComponents { _, _, seconds, _ -> seconds }
    val nanoSeconds = duration.toComponents { _, _, _, nanoseconds -> nanoseconds }

    return when {
        // The seconds and nanoseconds components are dropped. For example, 90 minutes gives "1h
        // 30m", 60 gives "1h", and anything under one minute gives an empty string.
        hours != 0L && minutes != 0 -> "${formatter.formatMeasures(Measure(hours, MeasureUnit.HOUR))} ${formatter.formatMeasures(Measure(minutes, MeasureUnit.MINUTE))}"
        hours != 0L -> formatter.formatMeasures(Measure(hours, MeasureUnit.HOUR))
        minutes != 0 -> formatter.formatMeasures(Measure(minutes, MeasureUnit.MINUTE))
        else -> ""
    }
}

@JvmName("formatDuration") fun getFormatDuration(minutes: Long) = minutes.formatDurationInHrMin()

/**
 * Gets the duration in hours and/or minutes with unit names written out in full
 */
fun Long.accessibilityFormatDurationInHrMin(unit: DurationUnit = DurationUnit.MINUTES): String {
    val formatter = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE)
    val duration = this.toDuration(unit)

    val hours = duration.inWholeHours
    val minutes = duration.toComponents { _, minutes, _, _ -> minutes }
    val seconds = duration.toComponents { _, _, seconds, _ -> seconds }
    val nanoSeconds = duration.toComponents { _, _, _, nanoseconds -> nanoseconds }

    return when {
        // Same branching as formatDurationInHrMin, but WIDE width writes unit names out in full
        // for screen readers. A value under one minute still gives an empty string.
        hours != 0L && minutes != 0 -> "${formatter.formatMeasures(Measure(hours, MeasureUnit.HOUR))} ${formatter.formatMeasures(Measure(minutes, MeasureUnit.MINUTE))}"
        hours != 0L -> formatter.formatMeasures(Measure(hours, MeasureUnit.HOUR))
        minutes != 0 -> formatter.formatMeasures(Measure(minutes, MeasureUnit.MINUTE))
        else -> ""
    }
}

/*
 * If you have a LocalDateTime and need a String in ISO_DATE, this is the code to deal with this.
 *
 * import java.time.LocalDateTime
 *
 * val foo = LocalDateTime.now()
 * val isoDate = DateTimeFormatter.ISO_DATE.format(foo)
 *
 * Will return 2018-10-08
 *
 * You can format any implementer of a TemporalAccessor
 * */
val TemporalAccessor?.isoDate: String?
    get() = this?.let {
        // Returns null for a null receiver. It throws if the accessor has no date fields, for
        // example a LocalTime.
        DateTimeFormatter.ISO_DATE.format(it)
    }

val TemporalAccessor?.isoDateTime: String?
    get() = this?.let {
        // ISO_DATE_TIME needs both date and time fields, so a plain LocalDate throws here.
        DateTimeFormatter.ISO_DATE_TIME.format(it)
    }

/**
 * Converting a date in epoch form to a LocalDate in the system default zone.
*/
val Long.localDate: LocalDate
    get() {
        // The date depends on the device zone, so millis near midnight UTC can fall on different
        // calendar days on different devices.
        return Instant.ofEpochMilli(this)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
    }


@JvmName("localDateOf") fun getLocalDate(epochMillis: Long) = epochMillis.localDate

/**
 * @return a readable date in string format
 * */
val LocalDate.readableDate: String get() = toLocalDateTime.toReadableFormat

/**
 * Formats the date with the given pattern, e.g. -> MM/yy
 * @param formatString the formatting functions throw an IllegalArgumentException if the pattern is invalid.
 * @return a readable data in asked format
 * */
fun LocalDate.toReadableDateWith(formatString: String): String{
    // An invalid pattern throws IllegalArgumentException before any formatting happens.
    return this.format(DateTimeFormatter.ofPattern(formatString))!!
}

/**
 * @return a readable data in string format e.g. ->  Fri, 8 Mar 2019
 * */
val LocalDateTime.toReadableFormat: String
    get() = "$formatEa, $formatDMaYd"

/**
 * Weekday and date are rendered in the value's own zone, for example "Fri, 8 Mar 2019".
 */
val ZonedDateTime.toReadableFormat: String
    get() = "$formatEa, $formatDMaYd"

/**
 * @return a readable data in string format e.g. ->  Fri 1 Feb 2019
 * */
val LocalDateTime.toReadableFormat2: String
    get() = "$formatEa $formatDMaYd"

/**
 * Same as toReadableFormat but without the comma, for example "Fri 1 Feb 2019".
 */
val ZonedDateTime.toReadableFormat2: String
    get() = "$formatEa $formatDMaYd"


/**
 * The unit defaults to milliseconds. Any unit other than hours, minutes, seconds or days also
 * falls through to milliseconds.
 */
fun ZonedDateTime.timeBetween(zoneDateTime: ZonedDateTime, unit: ChronoUnit = ChronoUnit.MILLIS): Long {
    // Returns -1 when this is earlier than the argument, so a non-negative result always means
    // this is at or after zoneDateTime. The abs() calls below only matter for the equal case and
    // never flip the sign.
    if (isBefore(zoneDateTime)) return -1
    return if (unit == ChronoUnit.HOURS) {
        Duration.between(this, zoneDateTime).abs().toHours()
    } else if (unit == ChronoUnit.MINUTES) {
        Duration.between(this, zoneDateTime).abs().toMinutes()
    } else if (unit == ChronoUnit.SECONDS) {
        Duration.between(this, zoneDateTime).abs().seconds
    } else if (unit == ChronoUnit.DAYS) {
        // Days are counted between calendar dates, not 24-hour spans, so 23:00 one day to 01:00
        // the next gives 1 even though only two hours pass.
        abs(ChronoUnit.DAYS.between(zoneDateTime.toLocalDate(), toLocalDate()))
    } else Duration.between(this, zoneDateTime).abs().toMillis()
}

val Long.localDateTime: LocalDateTime
    get() {
        // The system default zone is read on every call, so the same millis can give different
        // wall-clock times after the device zone changes.
        return Instant.ofEpochMilli(this)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
    }

val LocalDate.toLocalDateTime: LocalDateTime
    get() {
        // This builds midnight at the start of the day by parsing the ISO date text with a zero
        // time appended, for example 2019-03-08 becomes 2019-03-08T00:00.
        return LocalDateTime.parse("${this}T00:00:00")
    }

/**
 * Formats a MM/yy string into a full month name and year string.
 * Assumes MM is a valid 2-digit month number (01-12).
 *
 * @param locale The Locale to use for date formatting. Defaults to the default Locale of the device.
 * @return A formatted String in the format "Month Year", e.g. "February 2025".
 */
fun String.formatMonthYearString(locale: Locale = Locale.getDefault()): String {
    val inputFormatter = DateTimeFormatter.ofPattern("MM/yy")
    // Parsing throws DateTimeParseException unless the text matches MM/yy exactly. The two-digit
    // year is read as 2000 to 2099, for example "02/25" becomes February 2025.
    val yearMonth = YearMonth.parse(this, inputFormatter)

    val fullMonthName = yearMonth.month.getDisplayName(TextStyle.FULL, locale)
    val fullYear = yearMonth.year

    return "$fullMonthName $fullYear"
}
