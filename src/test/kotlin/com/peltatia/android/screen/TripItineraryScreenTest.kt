/*
 * Checks the trip itinerary screen against the back end through TripTest: a trip is added and
 * stored, then opened from the welcome screen. The tests read its header, tabs, check-in button
 * texts and pages. The first test stores an older copy of the booking, with another terminal on
 * the first flight, so the difference from the back end's data shows as a highlight. Pager pages
 * are shown on their own with showPage, given the itinerary's own access token or store URL,
 * rather than through the pager.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.peltatia.android.R
import com.peltatia.android.common.accessToken
import com.peltatia.android.common.ancillaryStoreUrl
import com.peltatia.android.common.getColorCompat
import com.peltatia.android.model.Booking
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.screen.Button as StatusButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TripItineraryScreenTest : TripTest() {

    /** The booking as the app saw it when the first flight left from terminal [terminal]. */
    private fun Booking.withFirstTerminal(terminal: String): Booking {
        // The !! fails if the order has no trip, and first() fails if there is no bound or
        // segment.
        val trip = orderDetails.trip!!
        val bound = trip.bounds.first()
        val segment = bound.flightSegments.first()
        // Nested data-class copies rebuild each level with only the first segment's terminal
        // changed; drop(1) keeps the other segments and bounds in order.
        val changed = bound.copy(flightSegments = listOf(segment.copy(flightInformation = segment.flightInformation.copy(terminal = terminal))) + bound.flightSegments.drop(1))
        return copy(orderDetails = orderDetails.copy(trip = trip.copy(bounds = listOf(changed) + trip.bounds.drop(1))))
    }

    /**
     * Throws ClassCastException if the nav host's top fragment is some other screen.
     */
    private val itinerary get() = shown as TripItineraryScreen

    private fun text(id: Int) = itinerary.requireView().findViewById<TextView>(id).text.toString()

    /** Opens the trip from the welcome screen and waits until the itinerary shows it. */
    private fun openTrip() {
        openTripFromHome()
        // runCatching covers the time before the view exists, when requireView throws. The trip
        // counts as shown once the origin-and-destination text is non-empty.
        waitFor("the trip shown") { runCatching { text(R.id.ond) }.getOrNull()?.isNotEmpty() == true }
    }

    @Test
    fun aTripOpensWithItsFlightsAndPassengersAndWhatChangedSinceItWasLastSeen() {
        // The app last saw terminal 4 for the first flight; the back end now says 5.
        startWithTrip("PT4KX92", "anna.berg@mail.example", "+46701234567") { it.withFirstTerminal("4") }
        openTrip()

        assertEquals("Stockholm – London – Stockholm", text(R.id.ond))
        val tabs = itinerary.requireView().findViewById<TabLayout>(R.id.itineraryTabs)
        assertEquals(listOf("Flight details", "Passengers", "Extra services"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // Check-in can be bought; once bought, the pill says so and the bottom button opens the pass.
        assertEquals("Check in now", text(R.id.checkinStatusButton))
        // Asked directly for the purchased status, which this trip does not have; the same status
        // gives one text for the pill and another for the bottom button.
        assertEquals("Checked in", itinerary.getCheckinStatusButtonText(CheckinStatus.PURCHASED, StatusButton.PillButton.type))
        assertEquals("Open boarding pass", itinerary.getCheckinStatusButtonText(CheckinStatus.PURCHASED, StatusButton.BottomButton.type))

        // The pages find the booking through the access token taken from the itinerary's own
        // arguments.
        val args = Bundle().apply { accessToken = itinerary.requiredArgsToken() }
        val flights = showPage(FlightDetailsScreen(), args).requireView()
        val bounds = flights.findViewById<RecyclerView>(R.id.itineraryBoundList)
        // Waits until the adapter has bound rows; the trip has two bounds, outbound and return.
        waitFor("bounds") { bounds.childCount > 0 }
        assertEquals(2, bounds.adapter!!.itemCount)
        assertEquals("Departure", flights.findViewById<TextView>(R.id.stickyHeaderText).text.toString())
        // First flight segment row of the first bound.
        val segment = bounds.getChildAt(0).findViewById<LinearLayout>(R.id.segmentDetails).getChildAt(0)
        fun segmentText(id: Int) = segment.findViewById<TextView>(id).text
        assertEquals("(ARN)", segmentText(R.id.departure_airport_code).toString())
        assertEquals("(LHR)", segmentText(R.id.arrival_airport_code).toString())
        assertEquals("Peltatia Air", segmentText(R.id.airline_name).toString())
        assertEquals("PT 101", segmentText(R.id.airline_code).toString())
        assertEquals("K4X9PQ", segmentText(R.id.booking_number).toString())
        // Only the changed terminal is highlighted.
        val terminalAndGate = segmentText(R.id.terminal_and_gate) as Spanned
        assertEquals("Terminal 5, Gate --", terminalAndGate.toString())
        // single() asserts there is exactly one BackgroundColorSpan. Its range covers only "5",
        // because the stored copy said "4".
        val highlight = terminalAndGate.getSpans(0, terminalAndGate.length, BackgroundColorSpan::class.java).single()
        assertEquals("5", terminalAndGate.subSequence(terminalAndGate.getSpanStart(highlight), terminalAndGate.getSpanEnd(highlight)).toString())
        assertEquals(activity.getColorCompat(R.color.mtp_diff_highlight), highlight.backgroundColor)
        // Bound again (scrolled back into view), a bound lists its flights once.
        val row = bounds.findViewHolderForAdapterPosition(0) as BoundViewHolder
        // Rebinding the same holder by hand, as scrolling would, must not append the segment rows
        // a second time.
        val segments = row.segmentDetailsList.childCount
        (bounds.adapter as ItineraryBoundAdapter).onBindViewHolder(row, 0)
        assertEquals(segments, row.segmentDetailsList.childCount)

        val passengers = showPage(PassengerScreen(), args).requireView()
        val list = passengers.findViewById<LinearLayout>(R.id.passengerList)
        // Waits for all three passenger rows, two adults and one child.
        waitFor("passengers") { list.childCount == 3 }
        assertEquals(
            listOf("Anna Berg" to "Adult", "Erik Berg" to "Adult", "Lova Berg" to "Child"),
            (0 until 3).map { list.getChildAt(it).run { findViewById<TextView>(R.id.passengerName).text.toString() to findViewById<TextView>(R.id.passengerType).text.toString() } }
        )
        // The first product of the first passenger is the included cabin baggage.
        val cabinBaggage = list.getChildAt(0).findViewById<LinearLayout>(R.id.productList).getChildAt(0)
        assertEquals("Cabin baggage", cabinBaggage.findViewById<TextView>(R.id.productName).text.toString())
        assertEquals("1×8 kg", cabinBaggage.findViewById<TextView>(R.id.includedText).text.toString())

        // "Add extra services" turns the itinerary to its extra services, without the status section.
        passengers.findViewById<TextView>(R.id.addExtraServices).performClick()
        idle()
        assertEquals(TabItems.ExtraServices.item, itinerary.requireView().findViewById<ViewPager2>(R.id.itineraryItems).currentItem)
        assertFalse(itinerary.requireView().findViewById<android.view.View>(R.id.checkinStatusSection).isShown)
    }

    @Test
    fun withoutCheckInTheTripOffersItsExtraServicesInTheWebStore() {
        startWithTrip("NS7LM31", "jonas.lind@mail.example", "+4790012345")
        openTrip()
        // For this trip the status button offers extra services and the status section is shown.
        assertEquals("Buy extra services", text(R.id.checkinStatusButton))
        assertTrue(itinerary.requireView().findViewById<android.view.View>(R.id.checkinStatusSection).isShown)

        // Clicking it moves the pager to extra services and hides the status section, as the link
        // on the passengers page does in the other test.
        itinerary.requireView().findViewById<android.widget.Button>(R.id.checkinStatusButton).performClick()
        idle()
        val pager = itinerary.requireView().findViewById<ViewPager2>(R.id.itineraryItems)
        assertEquals(TabItems.ExtraServices.item, pager.currentItem)
        assertFalse(itinerary.requireView().findViewById<android.view.View>(R.id.checkinStatusSection).isShown)

        // The store page of the order, on the booking's site.
        val url = (pager.adapter as TripItineraryScreen.TabsAdapter).url
        // The email's @ is percent-encoded as %40 in the query string.
        assertEquals("${server.siteUrl}/from/$partnerId/rf/extra-products?orderNumber=NS7LM31&email=jonas.lind%40mail.example", url)
        // The store page gets the URL as its argument, and its WebView's last loaded URL must
        // equal it.
        val store = showPage(ExtraProductsScreen(), Bundle().apply { ancillaryStoreUrl = url })
        assertEquals(url, shadowOf(store.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /**
     * requireArguments() throws if the itinerary was opened without arguments.
     */
    private fun TripItineraryScreen.requiredArgsToken() = requireArguments().accessToken
}
