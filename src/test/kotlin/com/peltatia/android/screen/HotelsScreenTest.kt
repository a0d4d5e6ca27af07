/*
 * Opens the hotels screen for a stored trip's first bound against the test back end and checks
 * which URL its WebView loads. openHotels stores the trip and runs an optional hook before
 * navigating. It then waits for the screen and its first page load and returns that URL for the
 * tests to inspect.
 */
package com.peltatia.android.screen

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import com.peltatia.android.R
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.orderNumber
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HotelsScreenTest : TripTest() {

    private fun openHotels(beforeOpening: () -> Unit = {}): String {
        val booking = startWithTrip("PT4KX92", "anna.berg@mail.example", "+46701234567")
        beforeOpening()
        navController.navigate(R.id.hotelsScreen, Bundle().apply { orderNumber = booking.orderNumber; boundIndex = 0 })
        waitFor("hotels") { (shown as? HotelsScreen)?.view != null }
        val webView = shown.requireView().findViewById<WebView>(R.id.webView)
        waitFor("hotel page") { shadowOf(webView).lastLoadedUrl != null }
        return shadowOf(webView).lastLoadedUrl
    }

    @Test
    fun theHotelPageIsTheOneTheBackEndBuildsForTheTripsStay() {
        val url = Uri.parse(openHotels())
        // Comparing the URL without its query checks the path alone, apart from the parameters
        // checked below.
        assertEquals("${server.url}/hotels", url.buildUpon().clearQuery().build().toString())
        // A stay in London from the arrival of the outbound flight to the departure of the return.
        assertEquals("LHR", url.getQueryParameter("DestinationAirport"))
        assertEquals("London", url.getQueryParameter("Place"))
        assertEquals("2030-06-01T09:05", url.getQueryParameter("CheckInDate"))
        assertEquals("2030-06-08T17:40", url.getQueryParameter("CheckOutDate"))
        // Ages may come as decimals, so removing ".0" turns, for example, [34.0,36.0,7.0] into
        // [34,36,7].
        assertEquals("[34,36,7]", url.getQueryParameter("ResidentsAges")?.replace(".0", ""))
        // the trip's order number, as its text
        assertEquals("PT4KX92", url.getQueryParameter("ItineraryId"))
    }

    @Test
    fun withoutTheBackEndTheDefaultHotelPageShows() {
        // The server is stopped after the trip is stored but before navigation, so the screen
        // cannot get a URL from the back end.
        assertEquals(HotelsScreen().defaultUrl, openHotels { server.stop() })
    }
}
