/*
 * Provides extension helpers around PassengerPref: birthday bounds in epoch milliseconds for a
 * date picker, conversion to and from the database entity PassengerInDB, and a JavaScript snippet
 * that writes the traveler's details into a web page's session storage. The snippet builder relies
 * on the private escaping, gender and birthday helpers at the end.
 */
package com.peltatia.android.model

import android.content.Context
import com.peltatia.android.R
import com.peltatia.android.common.getLocalDate
import com.peltatia.android.common.toReadableDateWith
import com.peltatia.android.db.entities.PassengerInDB
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Latest selectable birthday, computed from the current local time in the system zone and
 * converted to epoch milliseconds: adults must be born at least 18 years ago, children at least 2,
 * and infants may be born up to now.
 */
fun PassengerPref.maxBirthdayPickerDate(): Long {
    return when (type) {
        PassengerType.ADULT -> ZonedDateTime
            .of(
                LocalDateTime.now().minusYears(18),
                ZoneId.systemDefault()
            )
            .toInstant()
            .toEpochMilli()
        PassengerType.CHILD -> ZonedDateTime
            .of(
                LocalDateTime.now().minusYears(2),
                ZoneId.systemDefault()
            )
            .toInstant()
            .toEpochMilli()
        PassengerType.INFANT -> ZonedDateTime
            .of(
                LocalDateTime.now(),
                ZoneId.systemDefault()
            )
            .toInstant()
            .toEpochMilli()
    }
}

/**
 * Earliest selectable birthday. Adults go back 100 years, children 17, and infants 2 years.
 */
fun PassengerPref.minBirthdayPickerDate(): Long {
    // The when has no else branch, so it must cover every PassengerType and any new type needs its
    // own bound here.
    return when (type) {
        PassengerType.ADULT -> ZonedDateTime
            .of(
                LocalDateTime.now().minusYears(100),
                ZoneId.systemDefault()
            )
            .toInstant()
            .toEpochMilli()
        PassengerType.CHILD -> ZonedDateTime
            .of(
                LocalDateTime.now().minusYears(17),
                ZoneId.systemDefault()
            )
            .toInstant()
            .toEpochMilli()
        PassengerType.INFANT -> ZonedDateTime
            .of(
                LocalDateTime.now().minusYears(2),
                ZoneId.systemDefault()
            )
            .toInstant()
            .toEpochMilli()
    }
}

fun String.toCountryCodePrefix(context: Context): String =
    context.getString(R.string.country_code_prefix, this)

/**
 * Arguments are positional, so their order must match the PassengerPref constructor; the phone is
 * converted with toPhone.
 */
fun PassengerInDB.toPassengerPref(): PassengerPref {
    return PassengerPref(
        id,
        firstName,
        lastName,
        gender,
        birthdate,
        type,
        email,
        phone.toPhone()
    )
}

/**
 * Positional order differs from the reverse mapping: position comes first and type precedes
 * gender, as the PassengerInDB constructor expects.
 */
fun PassengerPref.toPassengerInDB(): PassengerInDB {
    return PassengerInDB(
        position,
        firstName,
        lastName,
        type,
        gender,
        birthdate,
        phone.toPhoneDB(),
        email
    )
}

// Builds a JS snippet that stores the traveler details as JSON in the web page's session storage
fun PassengerPref.toJsonForStorage(dateFormat: String): String {
    // Every key carries the passenger's position as a suffix, so position 1 yields
    // traveler-lastName-1.
    val gender = getGenderValue()
    val lastName = lastName.escapeForStorage()
    val firstName = firstName.escapeForStorage()
    val birthday = getBirthdayValue(dateFormat)
    // phoneCountryId is written unquoted, as a number or as null when countryId is not numeric.
    return "sessionStorage.setItem('traveler-details', \n" +
            "       '{\"traveler-gender-$position\":\"$gender\"," +
            "\"traveler-lastName-$position\":\"$lastName\"," +
            "\"traveler-firstName-$position\":\"$firstName\"," +
            "\"traveler-date-of-birth-form-$position\":\"$birthday\"," +
            "\"email\":\"${email.escapeForStorage()}\"," +
            "\"phone\":\"${phone.number.escapeForStorage()}\"," +
            "\"phoneCountryId\":${phone.countryId.toLongOrNull()}" +
            "}');"
}

// Escapes a value placed in a JSON string that sits inside a single-quoted JS literal
private fun String?.escapeForStorage(): String? = this
    ?.replace("\\", "\\\\\\\\")
    ?.replace("\"", "\\\\\"")
    ?.replace("'", "\\'")

private fun PassengerPref.getGenderValue(): String = when (gender) {
    // NONE maps to an empty string; any other gender uses its enum constant name.
    PassengerGender.NONE -> ""
    else -> gender.name
}

private fun PassengerPref.getBirthdayValue(dateFormat: String) = when {
    // A birthdate of 0L means none is set, giving an empty string.
    birthdate == 0L -> ""
    // An empty format interpolates the raw getLocalDate result instead of formatting it.
    dateFormat == "" -> getLocalDate(birthdate)
    else -> getLocalDate(birthdate).toReadableDateWith(dateFormat)
}
