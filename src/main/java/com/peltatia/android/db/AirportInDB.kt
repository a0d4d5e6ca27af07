/*
 * Room entity for one recently used airport. It is keyed by IATA code, so each code has exactly
 * one row, and updateDate sets its place in the recent list.
 */
package com.peltatia.android.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.peltatia.android.model.AirportType

@Entity
data class AirportInDB(
    @PrimaryKey
    val iataCode: String,
    val type: AirportType,
    val name: String,
    val city: String,
    val cityCode: String,
    val country: String,
    val countryCode: String,
    val continent: String,
    val continentCode: String,
    val state: String,
    val multipleAirports: Boolean,
    val updateDate: Long
)
