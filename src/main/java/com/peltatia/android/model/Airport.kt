package com.peltatia.android.model

import android.content.Context
import android.os.Parcelable
import com.peltatia.android.R
import kotlinx.parcelize.Parcelize

/**
 * An airport or a city (all its airports) as the location search and the recent airports give it.
 */
@Parcelize
data class Airport(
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
    val multipleAirports: Boolean
) : Parcelable {
    /**
     * Second line under the airport's name: its city and country.
     */
    val description: String
        get() = listOf(city, country).filter { it.isNotBlank() }.joinToString(", ")
}

/**
 * "City (IATA)" for an airport, "City (all airports)" for a city.
 */
fun Airport.getReadableAirport(context: Context): String = when (type) {
    // A blank city falls back to the airport's name.
    AirportType.AIRPORT -> context.getString(R.string.readable_airport, city.ifBlank { name }, iataCode)
    // The same fallback applies here. A city entry shows no IATA code.
    AirportType.CITY -> context.getString(R.string.readable_city, city.ifBlank { name })
}
