package com.peltatia.android.model

/**
 * Flight status values as the flight data gives them in FlightInformation.status.
 */
object FlightStatus {
    /**
     * Compared as plain strings, so case must match the flight data exactly.
     */
    const val SCHEDULED = "SCHEDULED"
    const val UNKNOWN = "UNKNOWN"
    const val ACTIVE = "ACTIVE"
    const val CANCELLED = "CANCELLED"
    const val LANDED = "LANDED"
    const val FlIGHT_DIVERTED = "DIVERTED"
    const val REDIRECTED = "REDIRECTED"
}
