/*
 * Holds a traveler's name parts; fullName defaults to the first and last names joined by a space
 * and passed through capitalizeWords.
 */
package com.peltatia.android.model

import com.peltatia.android.common.capitalizeWords

data class PassengerName(
    val first: String,
    val last: String,
    val fullName: String = "$first $last".capitalizeWords()
)
