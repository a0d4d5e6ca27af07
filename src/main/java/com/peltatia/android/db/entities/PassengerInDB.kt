/*
 * Defines the saved-traveler table, with the phone embedded in the row instead of kept in a table
 * of its own.
 */
package com.peltatia.android.db.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.peltatia.android.model.PassengerGender
import com.peltatia.android.model.PassengerType

/**
 * A saved traveler, keyed by its place on the booking form.
 */
@Entity
data class PassengerInDB(
    @PrimaryKey
    val id: Int,
    val firstName: String,
    val lastName: String,
    val type: PassengerType,
    val gender: PassengerGender,
    val birthdate: Long,
    @Embedded(prefix = "phone_")
    val phone: PhoneDB,
    val email: String
)

/**
 * Its fields become the phone_number and phone_countryId columns of the traveler row.
 */
data class PhoneDB(
    val number: String,
    val countryId: String
)
