package com.peltatia.android.screen.passengerSelection

/**
 * Cabin Flight Class Type.
 */
enum class CabinFlightClass {
    /**
     * Economy cabin class
     */
    ECONOMY,

    /**
     * Premium Economy cabin class
     */
    PREMIUM_ECONOMY,

    /**
     * Business cabin class
     */
    BUSINESS,

    /**
     * First cabin class
     */
    FIRST
}
