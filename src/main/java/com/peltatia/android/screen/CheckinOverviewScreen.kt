/*
 * Shows a booking's flight segments and passengers ahead of check-in, keeps the booking's check-in
 * product in the add-on cart, and sends the check-in button to the seat map, the baggage screen or
 * cart creation. Every emission of the observed local booking runs setupView and then
 * setupCheckinCartItem. segmentCardCount remembers how many segment cards the last emission
 * inserted, so the next one removes exactly those. A second observer moves to the cart-creation
 * progress screen while the cart is being sent. Pressing back goes to the bookings list with a
 * payment result of false.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import com.peltatia.android.R
import com.peltatia.android.common.analyticsBaggageAvailable
import com.peltatia.android.common.analyticsClickCheckin
import com.peltatia.android.common.analyticsSeatmapAvailable
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.setPaymentSuccessful
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.model.Booking
import com.peltatia.android.model.CheckinAddonCartItem
import com.peltatia.android.model.IFlightInformation
import com.peltatia.android.model.IPassenger
import com.peltatia.android.model.sortByPassengerId
import com.peltatia.android.model.typeIcon

class CheckinOverviewScreen : ScreenWithAddonCart(R.layout.checkin_overview_screen) {

  override val titleId: Int? = R.string.time_to_checkin

  /**
   * Number of segment cards at the head of overviewContainer; setupView removes this many before
   * inserting new ones.
   */
  private var segmentCardCount = 0

  val screenName: String by trackScreenName("Launch Check-in")

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A freshly created view holds no cards from an earlier view, so the first removeViews must
    // remove none.
    segmentCardCount = 0

    // Fires again on each booking change, which is why setupView and setupPassengers clear what
    // they added before.
    observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
      setupView(booking)
      setupCheckinCartItem(booking)
    }

    // The screen's own arguments are passed on, so the progress screen gets the same order number.
    observe(addonCartViewModel.isCreateCartToBackendRunning()) { isRunning ->
      if (isRunning) {
        navigate(R.id.from_checkin_overview_to_createcartprogress, arguments)
      }
    }

    setupBackButton()
  }

  private fun setupView(booking: Booking) {
    // Segment cards are inserted at their segment index, keeping them in booking order ahead of
    // whatever the container already holds. Cards from an earlier emission are removed first.
    requireView().findViewById<LinearLayout>(R.id.overviewContainer).removeViews(0, segmentCardCount)
    // Stored before inserting, e.g. 2 segments now and 3 on the next emission: that emission
    // removes 2 cards, then inserts 3.
    segmentCardCount = booking.segments.size
    booking.segments.forEachIndexed { index, segment ->
      requireView().findViewById<LinearLayout>(R.id.overviewContainer).inflateChild(R.layout.checkin_overview_segment_card, index) { view ->
        view.setupCard(segment.flightInformation)
      }
    }

    requireView().findViewById<LinearLayout>(R.id.passengerList).setupPassengers(booking.passengers)

    requireView().findViewById<Button>(R.id.checkinButton).apply {
      // The label carries the passenger count, e.g. three passengers fill the string's placeholder
      // with 3.
      text = getString(R.string.check_in_count, booking.passengers.size)
      setOnClickListener {
        booking.onCheckinClicked()
      }
    }
  }

  /**
   * Fills one segment card; flight number and times are formatted with the card's own context.
   */
  fun View.setupCard(flight: IFlightInformation) {
    findViewById<TextView>(R.id.fromAirport).text = flight.departure.airportCode
    findViewById<TextView>(R.id.fromCity).text = flight.departure.localizedCityName
    findViewById<TextView>(R.id.carrier).text = flight.bookedAirlineName
    findViewById<TextView>(R.id.flightNumber).text = flight.fullFlightNumber(context)
    findViewById<TextView>(R.id.toAirport).text = flight.arrival.airportCode
    findViewById<TextView>(R.id.toCity).text = flight.arrival.localizedCityName
    findViewById<TextView>(R.id.date).text = flight.departure.date
    findViewById<TextView>(R.id.departureTime).text = flight.departure.time(context)
    findViewById<TextView>(R.id.arrivalTime).text = flight.arrival.time(context)
  }

  private fun ViewGroup.setupPassengers(passengers: List<IPassenger>) {
    // Cleared first so a repeated booking emission does not add the passengers twice.
    removeAllViews()

    passengers.sortByPassengerId().forEach { passenger ->
      inflateChild(R.layout.checkin_overview_passenger_item) { view ->
        view.findViewById<TextView>(R.id.passengerFullName).text = passenger.passengerName.fullName
        // isChild is tested before isInfant, so a passenger flagged as both shows as a child;
        // neither flag means adult.
        view.findViewById<TextView>(R.id.passengerType).setText(when {
          passenger.isChild -> R.string.child
          passenger.isInfant -> R.string.infant
          else -> R.string.adult
        })
        view.findViewById<ImageView>(R.id.passengerIcon).setImageResource(passenger.typeIcon)
      }
    }
  }

  /**
   * Does nothing when the booking has no available check-in product; otherwise the cart item is
   * added when priced and removed when its price is null.
   */
  private fun setupCheckinCartItem(booking: Booking) {
    booking.availableCheckinProduct?.let {
      CheckinAddonCartItem(it).let { item ->
        if(item.price != null) {
          putToCart(item)
        } else {
          removeFromCart(item)
        }
      }
    }
  }

  /**
   * Order of precedence: seat map, then baggage, then cart creation; with both products available,
   * only the seat map is opened.
   */
  private fun Booking.onCheckinClicked() {
    if (hasAvailableSeatmapProduct) {
      navigate(R.id.from_checkin_overview_to_seatmap, arguments)
      analyticsSeatmapAvailable(orderNumber)
    } else if (hasAvailableBaggageProduct) {
      navigate(R.id.from_checkin_overview_to_baggage, arguments)
      analyticsBaggageAvailable(orderNumber)
    } else {
      analyticsClickCheckin(orderNumber)
      // The isCreateCartToBackendRunning observer in onViewCreated then moves to the progress
      // screen.
      addonCartViewModel.createCartToBackend(this, partnerId)
    }
  }

  private fun setupBackButton() {
    // Bound to this screen's lifecycle, so the callback is active only while the screen is.
    activity?.onBackPressedDispatcher?.addCallback(this) {
      Bundle().apply { setPaymentSuccessful(result = false) }.let { args ->
        navigate(R.id.action_CheckinOverviewScreen_to_MyBookingsScreen, args)
      }
    }
  }
}
