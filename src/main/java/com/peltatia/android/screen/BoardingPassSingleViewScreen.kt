/*
 * Shows one boarding pass. It observes the locally stored booking for the order number in the
 * fragment arguments and, on each emission, picks the passenger leg at the argument position and
 * fills the view. The leg and segment are looked up in the booking by passenger leg id. Without a
 * leg nothing is filled. Without a segment, dates, times, gate and flight fields stay unset, but
 * airport, carrier, seat, name and QR or error parts are still filled. The QR image loads through
 * Coil only when check-in status is SUCCESS; otherwise an error panel replaces it.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.imageLoader
import coil.request.ImageRequest
import com.peltatia.android.R
import com.peltatia.android.common.formatDM
import com.peltatia.android.common.formatEa
import com.peltatia.android.common.fromHtml
import com.peltatia.android.common.loadAirline
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.passengerLegs
import com.peltatia.android.common.passengerPosition
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.valueOrDashes
import com.peltatia.android.model.Booking
import com.peltatia.android.model.Leg
import com.peltatia.android.model.PassengerDetails
import com.peltatia.android.model.PnfCheckinStatus

class BoardingPassSingleViewScreen :
    Screen(layoutId = R.layout.boarding_pass_single_view_screen) {

    /**
     * Pages share the generic boarding passes title rather than a per-passenger one.
     */
    override val titleId: Int? = R.string.boarding_passes

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every new booking emission reruns the whole setup, overwriting each field, so the page
        // follows later changes to the stored booking.
        observe(
            bookingViewModel.localBooking(requiredArgs.orderNumber)
        ) { booking ->
            setupBoardingPassView(
                passengerLeg = requiredArgs.passengerLegs[requiredArgs.passengerPosition],
                booking = booking
            )
        }
    }

    /**
     * The passenger leg comes from the arguments, while all other data is resolved against the
     * current booking, so a stale id simply leaves the view unfilled.
     */
    private fun setupBoardingPassView(passengerLeg: Leg.PassengerLeg, booking: Booking) {
        // Loading leg info
        booking.getLegFromPassengerLegId(passengerLeg.passengerLegId)?.let { leg ->
            // Loading flight info
            booking.getSegmentFromLeg(leg)?.let { segment ->
                requireView().findViewById<TextView>(R.id.date_of_journey).apply {
                    // If the fragment has no context at this moment the whole chain yields null
                    // and the date text is cleared.
                    text = this@BoardingPassSingleViewScreen.context?.run {
                        getString(
                            R.string.trip_segment_date,
                            segment.scheduledDepartureTime.formatEa,
                            segment.scheduledDepartureTime.formatDM
                        )
                    }?.fromHtml()
                }
                requireView().findViewById<TextView>(R.id.departureAirportCity).apply {
                    text = segment.flightInformation.departure.localizedCityName
                }
                requireView().findViewById<TextView>(R.id.arrivalAirportCity).apply {
                    text = segment.flightInformation.arrival.localizedCityName
                }
                requireView().findViewById<TextView>(R.id.flight_number).apply {
                    // The context is passed through as-is and may be null when the fragment is
                    // detached.
                    text = segment.flightInformation.fullFlightNumber(this@BoardingPassSingleViewScreen.context)
                }
                requireView().findViewById<TextView>(R.id.terminal).apply {
                    text = segment.flightInformation.terminal.valueOrDashes()
                }
                requireView().findViewById<TextView>(R.id.boarding_gate).apply {
                    text = segment.flightInformation.gate.valueOrDashes()
                }
                requireView().findViewById<TextView>(R.id.booking_ref_no).apply {
                    text = segment.flightInformation.airlineConfirmationCode
                }
                requireView().findViewById<TextView>(R.id.departureTime).apply {
                    text = segment.flightInformation.departure.dateTime.toLocalTime().toString()
                }
                requireView().findViewById<TextView>(R.id.arrivalTime).apply {
                    text = segment.flightInformation.arrival.dateTime.toLocalTime().toString()
                }
                // Boarding is shown as 30 minutes before departure
                segment.flightInformation.departure.dateTime.minusMinutes(30).let { boardingTime ->
                    requireView().findViewById<TextView>(R.id.boarding_time).apply {
                        // Example: a departure at 14:05 gives 13:35, and one at 00:10 gives 23:40,
                        // since only the time of day is shown.
                        text = boardingTime.toLocalTime().toString()
                    }
                }
            }
            // These leg fields are set whenever the leg exists, independent of whether its segment
            // was found.
            requireView().findViewById<ImageView>(R.id.airline_logo).apply {
                loadAirline(leg.carrierId)
            }
            requireView().findViewById<TextView>(R.id.departureAirportCode).apply {
                text = leg.departureAirport
            }
            requireView().findViewById<TextView>(R.id.departureAirportName).apply {
                text = leg.departureAirportName
            }
            requireView().findViewById<TextView>(R.id.arrivalAirportCode).apply {
                text = leg.arrivalAirport
            }
            requireView().findViewById<TextView>(R.id.arrivalAirportName).apply {
                text = leg.arrivalAirportName
            }

            requireView().findViewById<TextView>(R.id.carrier).apply {
                text = leg.carrierName
            }

            requireView().findViewById<TextView>(R.id.seat_number).apply {
                // The seat is looked up per passenger leg from the booking, with valueOrDashes
                // applied to the result.
                text = booking.getPassengerSeat(passengerLeg).valueOrDashes()
            }

            // If the booking has no passenger details for this leg id, the name field keeps
            // whatever it last showed.
            booking.getPassengerDetails(passengerLeg.passengerLegId)?.let { passengerDetails ->
                requireView().findViewById<TextView>(R.id.passenger_name).apply {
                    // listOfNotNull drops a null prefix, so a passenger without gender info shows
                    // just the full name, while one with it shows the prefix, a comma and the
                    // name.
                    text = listOfNotNull(
                        passengerDetails.getNamePrefix(passengerLeg.passengerLegId),
                        passengerDetails.fullName
                    ).joinToString(separator = ", ")
                }
            }
            // Only SUCCESS gets a QR code; every other status goes to the error panel.
            when (passengerLeg.checkinStatus) {
                PnfCheckinStatus.SUCCESS -> {
                    requireView().findViewById<ImageView>(R.id.qr_code).apply {
                        loadQRCode(
                            booking = booking,
                            passengerLegId = passengerLeg.passengerLegId
                        )
                    }
                }
                else -> {
                    showErrorMessage(passengerLeg.checkinStatus)
                }
            }
        }
    }

    /**
     * Fetches the boarding pass data from the view model and queues a Coil request that draws it
     * into this ImageView; enqueue is asynchronous, so the image appears after setup returns.
     */
    private fun ImageView.loadQRCode(
        booking: Booking,
        passengerLegId: String
    ) {
        val data = bookingViewModel.getBoardingPassFile(
            booking = booking,
            passengerLegId = passengerLegId
        )
        context.imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(data)
                .target(this)
                .build()
        )
    }

    private fun showErrorMessage(checkinStatus: PnfCheckinStatus) {
        // The QR view is looked up from the fragment root, not inside the error layout, although
        // this apply block is on the layout.
        requireView().findViewById<ConstraintLayout>(R.id.error_msg_lyt).apply {
            visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.qr_code).apply {
                // INVISIBLE rather than GONE keeps the QR code's space, so the surrounding layout
                // does not shift.
                visibility = View.INVISIBLE
            }

            requireView().findViewById<TextView>(R.id.error_message).apply {
                // The fragment's getString fills the chosen message's format argument with the
                // consult-email text; SUSPENDED gets its own message, and every other non-success
                // status the generic failure one.
                text = getString(
                    when (checkinStatus) {
                        PnfCheckinStatus.SUSPENDED -> {
                            R.string.checkin_suspended_msg
                        }
                        else -> {
                            R.string.checkin_failed_msg
                        }
                    },
                    getString(R.string.checkin_consult_email)
                )
            }
        }
    }

    /**
     * Returns null when there is no gender info so the caller drops the prefix; with gender info,
     * anything not male gets the female prefix.
     */
    private fun PassengerDetails.getNamePrefix(passengerLegId: String): String? {
        return if (hasGenderInfo(passengerLegId)) {
            when {
                isMale(passengerLegId) -> getString(R.string.bp_name_prefix_male)
                else -> getString(R.string.bp_name_prefix_female)
            }
        } else {
            null
        }
    }
}
