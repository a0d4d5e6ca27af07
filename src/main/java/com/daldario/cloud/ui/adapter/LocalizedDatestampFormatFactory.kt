package com.daldario.cloud.ui.adapter

import com.daldario.cloud.ui.structure.configuration.DatestampFormatFactory
import com.daldario.cloud.ui.utils.deviceLanguage

import java.text.DateFormat
import java.util.Locale

/**
 * The simplest implementation of [DatestampFormatFactory]. It shows the date
 * in the given locale, which is the device language by default, using
 * 'DateFormat.MEDIUM' as the formatting style.
 * - Date: ie January 12, 1952
 */
class LocalizedDatestampFormatFactory(
    private val locale: Locale = deviceLanguage
) : DatestampFormatFactory {
    override fun formatDate(datestamp: Long): String {
        // A new DateFormat is made on each call; DateFormat is not synchronized, so one instance
        // is not shared between threads.
        val dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
        // The Long is taken as epoch milliseconds and shown in the default time zone.
        return dateFormat.format(datestamp)
    }
}
