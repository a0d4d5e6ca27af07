/*
 * Binds a list of bookings to rows of a RecyclerView and routes row, check-in and boarding-pass
 * clicks to callbacks supplied by the caller. Data enters only through updateBookingList, which
 * stores a copy sorted by departure time and redraws every row. Until that first call the list is
 * null, so the adapter shows no rows. Later calls that take a position, such as the delete and
 * cancel-delete methods, index into that sorted list. The adapter itself never removes a row.
 */
package com.peltatia.android.screen

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R
import com.peltatia.android.common.analyticsCancelDeleteItem
import com.peltatia.android.common.analyticsClickBoardingPass
import com.peltatia.android.common.analyticsClickCheckin
import com.peltatia.android.common.analyticsConfirmDeleteItem
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.valueOrDashes
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.model.Booking
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.ISegment
import com.peltatia.android.model.OrderNumber
import org.threeten.bp.LocalDateTime

@SuppressLint("NotifyDataSetChanged")
class MyBookingsAdapter(
    val context: Context,
    val onClickItem: (Booking) -> Unit,
    val onDeleteItem: (Booking) -> Unit,
    val onClickCheckin: (Booking) -> Unit,
    val onClickBoardingPass: (Booking) -> Unit
) : RecyclerView.Adapter<BookingViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Null means "not loaded yet". getItemCount reports 0 for it, and the position-based methods
     * become no-ops.
     */
    private var bookingList: List<Booking>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        val view = inflater.inflate(R.layout.my_bookings_item, parent, false)
        val isRtl = parent.isRtl()
        return BookingViewHolder(view, isRtl)
    }

    override fun getItemCount(): Int = bookingList?.count() ?: 0

    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        val bookingItem = bookingList?.get(position) ?: return

        with(holder) {
            ond.text = bookingItem.summaryCities(isRtl)
            dates.text = bookingItem.summaryDates
            passengers.text = "%d".format(bookingItem.passengers.count())
            bookingNo.text = bookingItem.uniquePNRs.joinToString()

            // Shows the first segment whose scheduled departure is still ahead, or else the last
            // segment. For example, with three segments where only the first has departed, the
            // second is used. If all three have departed, the third is used. With no segments,
            // terminal, gate and status all fall back to dashes.
            val flightSegment = bookingItem.segments.firstOrNull { it.isBeforeDeparture() }
                ?: bookingItem.segments.lastOrNull()
            val flightInfo = flightSegment?.flightInformation
            terminal.text = flightInfo?.terminal.valueOrDashes()
            gate.text = flightInfo?.gate.valueOrDashes()
            status.text = flightInfo?.getStatusTextWithoutColor(context).valueOrDashes()

            // Only AVAILABLE, PURCHASED and BOARDING_PASSES_AVAILABLE show the button. These are
            // the same statuses that the click handler and updateCheckinStatusView act on, so the
            // three checks must stay in step.
            checkinButton.visibleElseGone {
                bookingItem.checkinStatus == CheckinStatus.AVAILABLE
                        || bookingItem.checkinStatus == CheckinStatus.PURCHASED
                        || bookingItem.checkinStatus == CheckinStatus.BOARDING_PASSES_AVAILABLE
            }
            checkinButton.updateCheckinStatusView(bookingItem.checkinStatus)

            // The status is read from the booking bound here. Changing it needs a rebind, for
            // example through updateBookingList, before the click does anything different.
            checkinButton.setOnClickListener {
                when (bookingItem.checkinStatus) {
                    CheckinStatus.AVAILABLE -> {
                        analyticsClickCheckin(bookingItem.orderNumber)
                        onClickCheckin(bookingItem)
                    }

                    CheckinStatus.PURCHASED, CheckinStatus.BOARDING_PASSES_AVAILABLE -> {
                        analyticsClickBoardingPass(bookingItem.orderNumber)
                        onClickBoardingPass(bookingItem)
                    }

                    else -> { /* no action required */
                    }
                }
            }
            itemClickableArea.setOnClickListener { onClickItem(bookingItem) }
        }
    }

    private fun Button.updateCheckinStatusView(checkinStatus: CheckinStatus) {
        text = when (checkinStatus) {
            CheckinStatus.AVAILABLE -> context.getString(R.string.check_in_available)
            CheckinStatus.PURCHASED, CheckinStatus.BOARDING_PASSES_AVAILABLE ->
                context.getString(R.string.open_boarding_pass)
            else -> ""
        }
    }

    /**
     * Compares the device's current local time with the scheduled departure, with no time-zone
     * adjustment.
     */
    private fun ISegment.isBeforeDeparture() = LocalDateTime.now().isBefore(scheduledDepartureTime)

    fun updateBookingList(newList: List<Booking>?) {
        // A null list stays null, which clears the rows.
        bookingList = newList?.sortedBy { it.departureTime }
        notifyDataSetChanged()
    }

    /**
     * Reports the delete and hands the booking to onDeleteItem. The booking stays in bookingList
     * until a new list is supplied.
     */
    fun deleteItemInPosition(position: Int) {
        bookingList?.get(position)?.let { booking ->
            analyticsConfirmDeleteItem(booking.orderNumber)
            onDeleteItem(booking)
        }
    }

    fun cancelDeleteItemInPosition(position: Int) {
        bookingList?.get(position)?.let { booking ->
            analyticsCancelDeleteItem(booking.orderNumber)
        }
    }

    /**
     * Returns the first booking with a matching order number, or null if the list is unset or has
     * no match.
     */
    fun findBy(orderNumber: OrderNumber): Booking? =
        bookingList?.firstOrNull { it.orderNumber == orderNumber }
}
