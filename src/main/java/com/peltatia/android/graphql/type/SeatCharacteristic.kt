package com.peltatia.android.graphql.type

/**
 * The main characteristic of a seat that gives it a class of its own in the seat map.
 */
enum class SeatCharacteristic {
    /**
     * A seat with a null mainCharacteristic falls under none of these.
     */
    LEG_SPACE,
    FRONT_OF_CABIN,
    ECONOMY_COMFORT
}
