package com.daldario.cloud.ui.adapter

import android.content.Context

import com.daldario.cloud.core.utils.getDaysBetween
import com.daldario.cloud.core.utils.getStringResource

import java.util.Calendar
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.FRIDAY
import java.util.Calendar.MONDAY
import java.util.Calendar.SATURDAY
import java.util.Calendar.SUNDAY
import java.util.Calendar.THURSDAY
import java.util.Calendar.TUESDAY
import java.util.Calendar.WEDNESDAY

/**
 * A [SimpleDatestampFormatFactory] that instead shows "Today", "Yesterday" and weekday names for up to one week
 * behind the current date; older dates are formatted by [SimpleDatestampFormatFactory].
 *
 * @property context The context related to this datestamp. You may use the system's application context or an actual activity context.
 * @constructor Creates a new instance of this factory, potentially with context.
 * Required to get the string resources "Today", "Yesterday" and weekdays from. You may optionally
 * set this later via the context field.
 * In case context is not set or is null, all labels will be empty strings.
 */
class FriendlyDatestampFormatFactory(var context: Context? = null) : SimpleDatestampFormatFactory() {

    @Suppress("ReturnCount")
    override fun formatDate(datestamp: Long): String {
        // Two calendars: one stays at now, the other is moved to the datestamp so its weekday is
        // read in local time.
        val currentCalendar = Calendar.getInstance() // current local datetime by default
        val dateCalendar = Calendar.getInstance() // current local datetime by default
        dateCalendar.timeInMillis = datestamp
        val daysBetween = getDaysBetween(currentCalendar.timeInMillis, dateCalendar.timeInMillis)

        // Anything more than 7 days away uses the base format; values below 0 reach the else
        // branch.
        if (daysBetween > 7) {
            return super.formatDate(datestamp)
        }

        return when (daysBetween) {
            0L -> {
                // Resources are looked up by name, so a missing name or a null context gives an
                // empty label.
                getDateString("R.string.datestamp_today")
            }
            1L -> {
                getDateString("R.string.datestamp_yesterday")
            }
            in 2..7 -> {
                // Covers 2 to 7 days, so a date exactly a week back shows the same weekday name as
                // today.
                getDateString(getDayOfWeek(dateCalendar.get(DAY_OF_WEEK)))
            }
            else -> {
                super.formatDate(datestamp)
            }
        }
    }

    private fun getDayOfWeek(dayOfWeek: Int): String {
        return when (dayOfWeek) {
            SUNDAY -> {
                "R.string.datestamp_sunday"
            }
            MONDAY -> {
                "R.string.datestamp_monday"
            }
            TUESDAY -> {
                "R.string.datestamp_tuesday"
            }
            WEDNESDAY -> {
                "R.string.datestamp_wednesday"
            }
            THURSDAY -> {
                "R.string.datestamp_thursday"
            }
            FRIDAY -> {
                "R.string.datestamp_friday"
            }
            SATURDAY -> {
                "R.string.datestamp_saturday"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Returns the string representation of the registered resourceId.
     *
     * @param resourceVar the string resource variable name
     * @return "" if there is no context or the resource doesn't exist,
     * otherwise the string representation of that resource variable in the app's strings resource file.
     */
    private fun getDateString(resourceVar: String): String {
        // With no context, or no match for the name, the result is an empty string.
        return context?.getStringResource(resourceVar)?.toString() ?: ""
    }
}
