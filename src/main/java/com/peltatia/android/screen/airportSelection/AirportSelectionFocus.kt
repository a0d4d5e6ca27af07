package com.peltatia.android.screen.airportSelection

/**
 * The field of the airport selection that takes the chosen airport.
 */
enum class AirportSelectionFocus(val item: Int) {
    /**
     * item is the value held in AirportSelectionViewModel.focusField; any value other than To's
     * counts as From there.
     */
    From(0),
    To(1);

    @JvmName("itemOf")
    fun getItem() = item
}
