/*
 * Shows a booking's itinerary as a list of bounds, with a sticky header above it. Each booking
 * emitted for the access token builds the list, fills the header for position 0, runs the
 * launching intent once, and attaches a scroll listener. The first visible list position is used
 * as the bound index for both the header text and the travel time.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.peltatia.android.R
import com.peltatia.android.common.getAccessToken
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.observe
import com.peltatia.android.model.Booking
import com.peltatia.android.model.IFlightData
import com.peltatia.android.notifications.getBoundIndex
import com.peltatia.android.notifications.getOrderNumber

class FlightDetailsScreen : Screen(R.layout.flight_details_screen) {

    override val hasBrandLogo: Boolean = false
    /**
     * Makes the intent scroll run only on the first booking emission, even if the observer fires
     * again.
     */
    private var intentHandled: Boolean = false

    init {
        // Makes sure arguments exist before getRequiredArgs reads them in onViewCreated.
        if (arguments == null) arguments = Bundle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val token = getAccessToken(getRequiredArgs(this))
        observe(this, bookingViewModel.localBooking(token)) { booking ->
            // Assign layout manager to a RecyclerView.
            requireView().findViewById<RecyclerView>(R.id.itineraryBoundList).layoutManager =
                LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.itineraryBoundList).adapter =
                context?.let { ItineraryBoundAdapter(booking, bookingViewModel, it) }
            // The header starts on the first bound, matching the unscrolled list.
            updateStickyView(booking, 0)
            handleIntent(booking)

            requireView().findViewById<RecyclerView>(R.id.itineraryBoundList)
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // The last position the header was drawn for, so the header is only rebuilt
                    // when the top item changes and not on every scroll step.
                    private var currentPosition = 0
                    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(view, dx, dy)
                        val position =
                            (requireView().findViewById<RecyclerView>(R.id.itineraryBoundList).layoutManager as LinearLayoutManager)
                                .findFirstVisibleItemPosition()
                        if (position != currentPosition) {
                            updateStickyView(booking, position)
                            currentPosition = position
                        }
                    }
                })
        }
    }

    private fun handleIntent(booking: Booking) {
        if (intentHandled) return
        intentHandled = true

        val orderNumber = activity?.intent?.let { getOrderNumber(it) }
        val boundIndex = activity?.intent?.let { getBoundIndex(it) }?.toInt()

        // Scrolls only when the intent's order number equals this booking's and it carries a bound
        // index; for example, a matching order with bound index 2 scrolls to position 2.
        val isMatch =
            orderNumber == booking.orderNumber && boundIndex != null
        if (isMatch)
            requireView().findViewById<RecyclerView>(R.id.itineraryBoundList).scrollToPosition(boundIndex!!)
    }

    /**
     * Expects the adapter set in onViewCreated, because it casts the list's adapter to
     * ItineraryBoundAdapter to get the heading.
     */
    internal fun updateStickyView(flightData: IFlightData, position: Int) {
        requireView().findViewById<TextView>(R.id.stickyHeaderText).text =
            (requireView().findViewById<RecyclerView>(R.id.itineraryBoundList).adapter as ItineraryBoundAdapter).getBoundHeading(
                flightData,
                position
            )
        // The list position indexes bounds directly, and the travel time stays null while there is
        // no context.
        requireView().findViewById<TextView>(R.id.stickyTravelTime).text =
            context?.let { flightData.flightDataSegments.bounds[position].boundDuration(it) }
    }
}
