/*
 * Whether an Airport is one airport or a city; getReadableAirport formats each differently.
 */
package com.peltatia.android.model

enum class AirportType {
    AIRPORT,
    CITY
}
