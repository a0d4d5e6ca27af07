/*
 * Stores AirportType as its enum constant name. valueOf reads it back and throws on any unknown
 * name.
 */
package com.peltatia.android.db

import androidx.room.TypeConverter
import com.peltatia.android.model.AirportType

class AirportTypeConverters {
    @TypeConverter
    fun fromPriority(type: AirportType): String =
        type.name

    @TypeConverter
    fun toPriority(type: String): AirportType =
        AirportType.valueOf(type)
}
