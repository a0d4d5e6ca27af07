/*
 * Enum of seven placement constants named after screen sections and their parts.
 */
package com.peltatia.android.common

enum class Location {
    tab,
    itinerary_top,
    itinerary_bottom,
    passengers_top,
    passengers_body,
    passengers_bottom,
    extras_top
}
