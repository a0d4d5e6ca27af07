package com.peltatia.android.screen.airportSelection

import com.peltatia.android.model.Airport

/**
 * What a list of airports reports: an airport chosen, and one swiped away.
 */
interface Interaction {
    fun onItemSelected(position: Int, airport: Airport)

    /**
     * Optional: by default a swipe reports nothing.
     */
    fun showSnackBar(airport: Airport) {}
}
