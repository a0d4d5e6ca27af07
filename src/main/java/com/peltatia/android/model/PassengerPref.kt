package com.peltatia.android.model

import com.peltatia.android.db.entities.PhoneDB

/**
 * A traveler the user saved to fill in booking forms; position is the traveler's place on the
 * form, birthdate epoch millis (0 when not given).
 */
data class PassengerPref(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val gender: PassengerGender,
    val birthdate: Long,
    val type: PassengerType,
    val email: String,
    val phone: Phone,
    val position: Int = id
)

/**
 * NONE is for a traveler saved without a gender.
 */
enum class PassengerGender {
    NONE,
    MALE,
    FEMALE
}

enum class PassengerType {
    ADULT,
    CHILD,
    INFANT
}

/**
 * countryId is the calling code's country id, digits only.
 */
data class Phone(
    val number: String,
    val countryId: String
)

/**
 * A plain field copy.
 */
fun PhoneDB.toPhone(): Phone = Phone(number, countryId)

/**
 * The reverse copy, so a round trip keeps both fields.
 */
fun Phone.toPhoneDB(): PhoneDB = PhoneDB(number, countryId)
