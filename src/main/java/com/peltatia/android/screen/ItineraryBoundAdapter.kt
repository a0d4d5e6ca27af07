/*
 * Shows one list row per bound of a booking, each with a heading, the bound's travel time and a
 * stack of segment views that are inflated into a container on every bind. Each bind checks the
 * view model's previous booking and uses it only when its order number matches. The current and
 * previous data are wrapped in diff objects. Each current segment is paired with the previous
 * segment at the same bound and segment index. Each segment view is filled in this order:
 * departure, flight details, arrival, layover, and then included baggage, which may make the
 * segment taller.
 */
package com.peltatia.android.screen

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R
import com.peltatia.android.common.dp
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.loadAirline
import com.peltatia.android.common.setLayoutHeight
import com.peltatia.android.common.valueOrDashes
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.model.Booking
import com.peltatia.android.model.FlightSegment
import com.peltatia.android.model.IFlightData
import com.peltatia.android.model.IFlightInformation
import com.peltatia.android.viewmodel.BookingViewModel
import kotlinx.android.synthetic.main.itinerary_segment_layout.view.*

class ItineraryBoundAdapter(
    private val booking: Booking,
    private val bookingViewModel: BookingViewModel,
    private val context: Context,
) : RecyclerView.Adapter<BoundViewHolder>() {

    // One row per bound, counted from the booking passed in, not from the diff.
    override fun getItemCount() = booking.flightDataSegments.bounds.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoundViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.itinerary_bound_list_item, parent, false).let(::BoundViewHolder)
    }

    override fun onBindViewHolder(holder: BoundViewHolder, position: Int) {
        // Only diff against a previous version of the same order
        val previousBooking: Booking? = bookingViewModel.previousBooking?.takeIf { it.orderNumber == booking.orderNumber }
        // A fresh diff is built on every bind, and the bound shown below is read from it rather
        // than from the booking.
        val diff = FlightDataDiff(booking, previousBooking, context)
        holder.boundHeaderText.text = getBoundHeading(diff, position)

        val bound = diff.flightDataSegments.bounds[position]
        holder.boundTravelTime.text = bound.boundDuration(context)

        holder.segmentDetailsList.removeAllViews()
        // Segment i of this bound is compared with segment i of the same bound in the previous
        // booking. getOrNull yields null when there is no previous booking or it has fewer bounds
        // or segments, so that segment's diff gets no previous information.
        bound.flightSegments.forEachIndexed { index, flightSegment ->
            val flightInformation = previousBooking?.flightDataSegments
                ?.bounds?.getOrNull(position)
                ?.flightSegments?.getOrNull(index)?.flightInformation
            val infoDiff = FlightInformationDiff(flightSegment.flightInformation, flightInformation, context)
            holder.setupSegmentView(infoDiff, diff, flightSegment)
        }
    }

    private fun BoundViewHolder.setupSegmentView(flightInformation: IFlightInformation, flightData: IFlightData, flightSegment: FlightSegment) {
        // Each segment inflates a new child into segmentDetailsList on every bind; the list is
        // cleared before binding, so a recycled holder shows only the current segments.
        segmentDetailsList.inflateChild(R.layout.itinerary_segment_layout) {
            setupSegmentDetails(flightInformation)
            setupIncludedBaggage(flightData, flightSegment)
        }
    }

    private fun View.setupSegmentDetails(flightInformation: IFlightInformation) {
        run {
            setupDepartureView(flightInformation)
            setupFlightDetailsView(flightInformation)
            setupArrivalView(flightInformation)
            setupLayoverView(flightInformation)
        }
    }

    private fun View.setupDepartureView(flightInformation: IFlightInformation) {
        flightInformation.departure.apply {
            // The day and date go into separate views, with a comma appended to the day.
            travelDay.text = SpannableStringBuilder(day).append(",")
            travelDate.text = date
            departureTime.text = time(context)
            departureAirport.text = localizedAirportName
            departureAirportCode.text = SpannableStringBuilder("(").append(airportCode).append(")")
            // Builds "terminal X, gate Y" from string resources, passing terminal and gate through
            // valueOrDashes.
            terminalAndGate.text = SpannableStringBuilder(context.getString(R.string.terminal))
                .append(" ")
                .append(valueOrDashes(flightInformation.terminal))
                .append(", ")
                .append(context.getString(R.string.gate))
                .append(" ")
                .append(valueOrDashes(flightInformation.gate))
            flightStatus.text = flightInformation.getStatusTextWithoutColor(context)
        }
    }

    private fun View.setupFlightDetailsView(flightInformation: IFlightInformation) {
        flightDuration.text = flightInformation.flightDuration(context)
        airlineName.text = flightInformation.bookedAirlineName
        airlineCode.text = flightInformation.fullFlightNumber(context)
        airlineLogo.loadAirline(flightInformation.bookedAirlineCode)
        bookingNumber.text = flightInformation.airlineConfirmationCode
    }

    private fun View.setupArrivalView(flightInformation: IFlightInformation) {
        flightInformation.arrival.apply {
            arrivalTime.text = time(context)
            arrivalAirport.text = localizedAirportName
            arrivalAirportCode.text = SpannableStringBuilder("(").append(airportCode).append(")")
        }
    }

    // Background and layover text show only when hasLayover is true, and the separator shows only
    // when it is false, so exactly one of the two is visible. The layover text is set even when
    // hidden, and it names this segment's arrival airport as the layover place.
    private fun View.setupLayoverView(flightInformation: IFlightInformation) {
        layoverBackground
            .visibleElseGone { flightInformation.hasLayover }

        separationView
            .visibleElseGone { !flightInformation.hasLayover }

        layover
            .visibleElseGone { flightInformation.hasLayover }

        layover.text = SpannableStringBuilder(context.getString(
            R.string.layover, flightInformation.layoverDuration(context),
            flightInformation.arrival.localizedAirportName
        ))
    }

    // Included baggage is shown only when every passenger has the same allowance
    private fun View.setupIncludedBaggage(flightData: IFlightData, segment: FlightSegment) {
        // With two passengers each holding one BAGGAGE_INCLUDED product with identical details,
        // the list has 2 items, which matches the count, and collapses to 1 distinct item, so it
        // is shown. If only one passenger has it, 1 ≠ 2 gives null and nothing is shown.
        val passengerCount = flightData.passengers.size
        val baggageProducts = segment.productsPerPassenger
            ?.flatMap { p -> p.products.filter { it.code == "BAGGAGE_INCLUDED" } }
            ?.takeIf { it.size == passengerCount }
            ?.distinctBy { it.details }

        // When this is false, includedBaggage and the height keep the freshly inflated layout's
        // values, so no reset is needed.
        if (baggageProducts?.size == 1) {
            includedBaggage.visibility = View.VISIBLE
            includedBaggage.text = baggageProducts.first().details
            segmentView.setLayoutHeight(195.dp)
        }
    }

    // With more than two bounds every row gets a numbered heading: with 3 bounds, position 2 uses
    // 3. Otherwise position 0 gets the departure heading and any later position gets the return
    // heading.
    internal fun getBoundHeading(flightData: IFlightData, position: Int): String {
        return if (flightData.flightDataSegments.bounds.size > 2) {
            context.getString(R.string.trip_heading, position + 1)
        } else if (position == 0) {
            context.getString(R.string.departure_heading)
        } else {
            context.getString(R.string.return_heading)
        }
    }
}
