/*
 * Pairs each of three tabs with a fixed index, from 0 to 2.
 */
package com.peltatia.android.screen

enum class TabItems(val item: Int) {
    FlightDetails(0), Passengers(1), ExtraServices(2);
}
