package com.peltatia.android.db.converters

import androidx.room.TypeConverter
import java.time.LocalDate

/**
 * Stores a recent search's dates as ISO dates joined with commas, e.g. "2024-05-19,2024-05-26".
 */
class RecentSearchConverters {
    /**
     * Keeps the list order; an empty list gives "".
     */
    @TypeConverter
    fun fromDates(dates: List<LocalDate>): String = dates.joinToString(",")

    /**
     * "" splits to [""], which the filter drops, so it reads back as an empty list. A malformed
     * date throws from LocalDate.parse.
     */
    @TypeConverter
    fun toDates(value: String): List<LocalDate> =
        value.split(",").filter { it.isNotEmpty() }.map { LocalDate.parse(it) }
}
