/*
 * Shows a booking's boarding passes in two lists: available legs, which can be tapped, and
 * upcoming legs, which are greyed out and inert. The screen observes the local booking by order
 * number and rebuilds both lists on each emission. Tapping an available row either opens the
 * boarding pass screen at once or asks the view model to download the passes first. A separate
 * observer on the download-running flag moves to the downloading screen when that flag turns true,
 * so the download path ends in navigation driven by the view model, not by the click.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.peltatia.android.R
import com.peltatia.android.common.analyticsSelectSegment
import com.peltatia.android.common.fromHtml
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.paymentSuccessful
import com.peltatia.android.common.passengerLegs
import com.peltatia.android.common.formatDM
import com.peltatia.android.common.formatEa
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.model.Booking
import com.peltatia.android.model.Leg
import com.peltatia.android.model.PnfCheckinStatus
import com.peltatia.android.model.airportChain
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel
import kotlinx.coroutines.launch

class BoardingPassListViewScreen :
    Screen(R.layout.boarding_pass_list_view_screen),
    ConfigViewModelUser {

    val screenName: String by trackScreenName("Boarding passes overview")

    override val configViewModel by activityConfigViewModel()

    override val titleId: Int? = R.string.boarding_passes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a true value navigates, so a false emission after a download finishes does nothing
        // here.
        observe(bookingViewModel.isGetBoardingPassesForSegmentRunning) { shouldGoToDownloading ->
            if (shouldGoToDownloading) {
                goToBoardingPassDownloadingScreen()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission of the booking for the order number in the required arguments calls
        // setupView again, which is why setupView empties both lists before filling them.
        observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            setupView(booking)
        }

        setupBackButton()
    }

    private fun setupView(booking: Booking) {
        val availableBoardingPassList = booking.availableBoardingPassList
        requireView().apply {
            // The available section is shown only when the list has at least one leg and is gone
            // otherwise.
            findViewById<LinearLayout>(R.id.available_boarding_pass_layout).visibleElseGone {
                availableBoardingPassList.isNullOrEmpty().not()
            }
        }
        // The list layout is cleared before children are appended, so every new booking
        // emission rebuilds the rows once.
        requireView().findViewById<LinearLayout>(R.id.available_boarding_pass_listview)
            .removeAllViews()
        // Each available leg inflates one row with shouldEnableItem true, passing the list's own
        // RTL direction so the airport chain text follows the layout direction.
        availableBoardingPassList.forEach { leg ->
            requireView().findViewById<LinearLayout>(R.id.available_boarding_pass_listview)
                .apply {
                    inflateChild(R.layout.boarding_pass_list_item) {
                        updateBoardingPassListItem(this, booking, leg, true, this@apply.isRtl())
                    }
                }
        }

        val upcomingBoardingPassList = booking.upcomingBoardingPassList
        requireView().apply {
            // Both the info block and the upcoming section depend on the upcoming list, so they
            // appear and disappear together.
            findViewById<LinearLayout>(R.id.boarding_pass_info_layout).visibleElseGone {
                upcomingBoardingPassList.isNullOrEmpty().not()
            }
            findViewById<LinearLayout>(R.id.upcoming_boarding_pass_layout).visibleElseGone {
                upcomingBoardingPassList.isNullOrEmpty().not()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.upcoming_boarding_pass_listview)
            .removeAllViews()
        // Upcoming rows pass false, so they get the grey background and no click listener.
        upcomingBoardingPassList.forEach { leg ->
            requireView().findViewById<LinearLayout>(R.id.upcoming_boarding_pass_listview)
                .apply {
                    inflateChild(R.layout.boarding_pass_list_item) {
                        updateBoardingPassListItem(this, booking, leg, false, this@apply.isRtl())
                    }
                }
        }
    }

    private fun updateBoardingPassListItem(
        itemView: View,
        booking: Booking,
        leg: Leg,
        shouldEnableItem: Boolean,
        isParentRtl: Boolean
    ) {
        // If the booking has no segment for this leg, the inflated row keeps its default texts,
        // background and no listener.
        booking.getSegmentFromLeg(leg)?.let { segment ->
            itemView.findViewById<TextView>(R.id.trip_segment).text =
                segment.ond.airportChain(isParentRtl)
            // The date line fills one string resource with two formats of the scheduled departure
            // time and renders the result as HTML.
            itemView.findViewById<TextView>(R.id.date_of_journey).text =
                itemView.context.getString(
                    R.string.trip_segment_date,
                    segment.scheduledDepartureTime.formatEa,
                    segment.scheduledDepartureTime.formatDM
                ).fromHtml()
            itemView.findViewById<TextView>(R.id.flight_number).text =
                segment.flightInformation.fullFlightNumber(itemView.context)

            if (shouldEnableItem) {
                itemView.findViewById<ImageView>(R.id.boarding_pass_arrow).visibility = View.VISIBLE

                // all() is true on an empty list, so a leg with no passenger legs shows no error.
                // With two passengers where one is SUCCESS and one is not, this is false and the
                // row shows the error text on the error background.
                val allCheckedIn =
                    leg.passengerLegs.all { it.checkinStatus == PnfCheckinStatus.SUCCESS }
                itemView.findViewById<TextView>(R.id.boarding_pass_error_msg).visibleElseGone {
                    !allCheckedIn
                }
                if (!allCheckedIn) {
                    itemView.setBackgroundResource(R.color.error_message_background)
                } else {
                    itemView.setBackgroundResource(R.color.white)
                }

                // The show-or-download coroutine is launched first, then the tap is logged with
                // the segment's position in booking.segments.
                itemView.setOnClickListener {
                    showOrDownloadBoardingPasses(booking, leg)
                    booking.getSegmentFromLeg(leg)?.let { segment ->
                        val segmentIndex = booking.segments.indexOf(segment)
                        analyticsSelectSegment(booking.orderNumber, segmentIndex)
                    }
                }
            } else {
                itemView.setBackgroundResource(R.color.bright_gray)
            }
        }
    }

    /**
     * Runs in lifecycleScope, so it is tied to this fragment's lifecycle. No download keys means
     * there is nothing to fetch, and the passes are shown directly. Otherwise a missing download
     * starts one instead of navigating.
     */
    private fun showOrDownloadBoardingPasses(booking: Booking, leg: Leg) = lifecycleScope.launch {
        val downloadKeys = booking.getPassengerLegs(leg)
        if (downloadKeys.isEmpty()) {
            showBoardingPasses(booking, leg.passengerLegs)
        } else {
            if (bookingViewModel.areBoardingPassesDownloaded(booking, downloadKeys).not()) {
                startDownloadingBoardingPasses(booking, leg.passengerLegs)
            } else {
                showBoardingPasses(booking, leg.passengerLegs)
            }
        }
    }

    /**
     * The target screen receives the order number and the leg's passenger legs through the bundle.
     */
    private fun showBoardingPasses(booking: Booking, passengerLegs: List<Leg.PassengerLeg>) {
        val bundle = Bundle().apply {
            orderNumber = booking.orderNumber
            this.passengerLegs = passengerLegs
        }
        navigate(R.id.from_boarding_pass_list_view_to_boarding_pass_screen, bundle)
    }

    private fun startDownloadingBoardingPasses(
        booking: Booking,
        passengerLegs: List<Leg.PassengerLeg>
    ) {
        // Nothing is awaited here; navigation to the downloading screen comes from the
        // running-flag observer in onCreate.
        bookingViewModel.getBoardingPassesForSegment(configViewModel, booking, passengerLegs)
    }

    private fun goToBoardingPassDownloadingScreen() {
        // Forwards this screen's own arguments, so the downloading screen gets the same order
        // number.
        navigate(
            R.id.from_boarding_pass_list_view_to_boarding_pass_downloading_screen,
            arguments
        )
    }

    private fun setupBackButton() {
        // Registered with this fragment as owner, so the callback follows the fragment's
        // lifecycle. It sends the user to bookings with paymentSuccessful set to false instead of
        // popping back.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            val bundle = Bundle().apply {
                paymentSuccessful = false
            }
            navigate(
                R.id.action_BoardingPassListViewScreen_to_MyBookings,
                bundle
            )
        }
    }
}
