package com.peltatia.android.model

/**
 * The flights of a trip, by bound, and its passengers.
 */
data class FlightData(
    val bounds: List<Bound>,
    val passengers: List<Passenger>
)

/**
 * The flight data of a trip as the mobile travel plan service sends it.
 */
data class FlightDataTemp(
    val trip: FlightData
)
