/*
 * Defines how a millisecond epoch datestamp becomes display text; the Default implementation falls
 * back to Date.toString, which formats it in the JVM's default time zone.
 */
package com.daldario.cloud.ui.structure.configuration

import java.util.Date

interface DatestampFormatFactory {

    fun formatDate(datestamp: Long): String

    class Default : DatestampFormatFactory {

        override fun formatDate(datestamp: Long): String {
            return Date(datestamp).toString()
        }
    }
}
