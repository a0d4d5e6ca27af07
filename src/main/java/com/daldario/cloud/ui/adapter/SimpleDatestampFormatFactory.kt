/*
 * Formats timestamps as date strings in the device language. The formatter is rebuilt whenever a
 * subclass assigns a new pattern.
 */
package com.daldario.cloud.ui.adapter

import com.daldario.cloud.ui.structure.configuration.DatestampFormatFactory
import com.daldario.cloud.ui.utils.deviceLanguage

import java.text.SimpleDateFormat

open class SimpleDatestampFormatFactory: DatestampFormatFactory {
    protected var datestampDateFormat = SimpleDateFormat("EEE, d MMM, yyyy", deviceLanguage)

    protected var dateFormatPattern: String = "EEE, d MMM, yyyy"
        set(value) {
            field = value
            datestampDateFormat = SimpleDateFormat(dateFormatPattern, deviceLanguage)
        }

    /**
     * The Long goes to DateFormat.format as a Number, which is read as milliseconds since the
     * epoch.
     */
    override fun formatDate(datestamp: Long): String {
        return datestampDateFormat.format(datestamp)
    }
}
