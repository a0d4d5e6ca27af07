/*
 * Shows the check-in cart summary for the order number in the screen arguments. Once both the
 * booking and the addon cart for that order have arrived, it redraws the total, the cart item rows
 * and the next button. The button places a free addon order when the total is zero and otherwise
 * requests payment data. Two running flags from the addon cart view model navigate to the matching
 * progress screen. The top-level View extensions fill one cart_item row, adding per-passenger
 * details and an expandable price breakdown for baggage and seat items.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickNextButton
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.model.AddonCart
import com.peltatia.android.model.Booking
import com.peltatia.android.model.CheckinAddonCartItem
import com.peltatia.android.model.format
import com.peltatia.android.model.isZero
import android.content.Context
import android.widget.ImageView
import com.peltatia.android.common.analyticsShowPriceBreakdown
import com.peltatia.android.common.getDrawableCompat
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.setDrawableStart
import com.peltatia.android.model.AddonCartItem
import com.peltatia.android.model.BaggageAddonCartItem
import com.peltatia.android.model.BaggageProduct
import com.peltatia.android.model.IPassenger
import com.peltatia.android.model.SeatmapAddonCartItem
import com.peltatia.android.model.SeatmapProduct
import com.peltatia.android.model.airportChain
import com.peltatia.android.model.hasCurrency
import com.peltatia.android.model.isNegative
import com.peltatia.android.model.minus
import com.peltatia.android.model.sortByPassengerId
import com.peltatia.android.model.typeStringId
import kotlinx.android.synthetic.main.cart_item_details_baggage.view.*
import kotlinx.android.synthetic.main.cart_item_details_seatmap.view.*
import kotlinx.android.synthetic.main.cart_item_details_seatmap_segment.view.*
import java.util.Locale

/**
 * Uses the bookingViewModel and addonCartViewModel from ScreenWithAddonCart. Its layout must
 * contain cartTotalPrice, cartItems and nextButton, which are looked up through requireView() on
 * every update.
 */
class CheckinCartSummaryScreen : ScreenWithAddonCart(R.layout.checkin_summary_screen) {

    val screenName: String by trackScreenName("Cart summary")

    override val titleId: Int? = R.string.summary

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One order number keys both the booking stream and the cart stream, so the summary, the
        // free order and the payment request all refer to the same order.
        getRequiredArgs().getOrderNumber().let { orderNumber ->
            // The booking and cart are each observed once and the latest value of each is kept.
            var latestBooking: Booking? = null
            var latestCart: AddonCart? = null
            observe(bookingViewModel.localBooking(orderNumber)) { booking ->
                latestBooking = booking
                // setupCart runs only when both values exist. For example, if the booking arrives
                // first, nothing is drawn; when the cart then arrives, setupCart(booking, cart)
                // runs, and any later emission from either stream redraws with the other stream's
                // latest value.
                latestCart?.let { setupCart(booking, it) }
            }
            observe(addonCartViewModel.addonCart(orderNumber)) { cart ->
                latestCart = cart
                latestBooking?.let { setupCart(it, cart) }
            }

            // These observers sit outside the booking observer and go with the view: registered
            // again on a booking emission or a new view, they would navigate once more.
            observe(viewLifecycleOwner, addonCartViewModel.isGetPaymentDataRunning()) {
                if (it) {
                    goToPaymentDataProgressScreen()
                }
            }

            observe(viewLifecycleOwner, addonCartViewModel.isMakeAddonOrderRunning()) {
                if (it) {
                    goToMakeAddonOrderProgressScreen()
                }
            }
        }
    }

    /**
     * Each call redraws the whole summary from the given pair, so repeated emissions replace the
     * rows rather than adding to them.
     */
    private fun setupCart(booking: Booking, cart: AddonCart) {
        setupPrices(booking, cart)
        setupNextButton(cart)

        // The listener is reassigned on every booking or cart emission, so a click always uses
        // the latest booking and cart.
        requireView().findViewById<Button>(R.id.nextButton).setOnClickListener {
            analyticsClickNextButton()

            // Neither branch navigates here; the running-flag observers registered in
            // onViewCreated move to the progress screen once the view model reports that work has
            // started.
            if (cart.totalPrice.isZero()) {
                addonCartViewModel.makeFreeAddonOrder(booking, getPartnerId())
            } else {
                getPaymentData(booking)
            }
        }
    }

    private fun setupPrices(booking: Booking, cart: AddonCart) {

        requireView().findViewById<TextView>(R.id.cartTotalPrice).run {
            text = cart.totalPrice.format()
        }

        // Cleared first so that a second emission does not append another copy of every row.
        requireView().findViewById<LinearLayout>(R.id.cartItems).removeAllViews()

        cart.items.forEach { item ->
            // Check-in items are placed first, everything else is appended
            val index = if (item is CheckinAddonCartItem) {
                0
            } else {
                requireView().findViewById<LinearLayout>(R.id.cartItems).childCount
            }

            // The booking is passed along, so baggage and seat rows also get their passenger
            // details and markup breakdown.
            requireView().findViewById<LinearLayout>(R.id.cartItems).inflateChild(R.layout.cart_item, index) {
                setupCartItem(booking, item)
            }
        }
    }

    private fun setupNextButton(cart: AddonCart) {
        // The label matches the click branch in setupCart: a zero total completes check-in
        // directly, and any other total leads to payment.
        if (cart.totalPrice.isZero()) {
            requireView().findViewById<Button>(R.id.nextButton).text =
                context?.getString(R.string.complete_checkin)
        } else {
            requireView().findViewById<Button>(R.id.nextButton).text =
                context?.getString(R.string.next)

        }
    }

    private fun getPaymentData(booking: Booking) {
        addonCartViewModel.getPaymentData(booking, getPartnerId())
    }

    private fun goToPaymentDataProgressScreen() {
        // Forwards this screen's own arguments, so the progress screen receives the same order
        // number.
        navigate(R.id.from_checkin_summary_to_get_payment_data_progress, arguments)
    }

    private fun goToMakeAddonOrderProgressScreen() {
        navigate(R.id.from_checkin_summary_to_makeaddonorderprogress, arguments)
    }

}

/**
 * Public and takes a nullable booking. With no booking, or with an item that is neither baggage
 * nor seat, only the icon, text and price are shown.
 */
fun View.setupCartItem(booking: Booking?, cartItem: AddonCartItem) {
    findViewById<TextView>(R.id.cartItemDescription).run {
        setDrawableStart(context.getDrawableCompat(cartItem.icon))
        text = cartItem.text
    }
    // A null price leaves the price text empty.
    findViewById<TextView>(R.id.cartItemPrice).text = cartItem.price?.format()

    if (booking != null) {
        when (cartItem) {
            is BaggageAddonCartItem -> {
                setupCartItemDetails(booking, cartItem)
                setupMarkupPrice(cartItem)
            }
            is SeatmapAddonCartItem -> {
                setupCartItemDetails(booking, cartItem)
                setupMarkupPrice(cartItem)
            }
        }
    }
}

private fun View.setupCartItemDetails(booking: Booking, cartItem: BaggageAddonCartItem) {
    // The cast throws ClassCastException if a baggage item's product is not a BaggageProduct.
    val product = cartItem.product as BaggageProduct

    // Adds one detail row for each booked passenger whose travelerId appears in the item's
    // travelerIds, in passenger-id order.
    booking.passengers
            .filter { cartItem.travelerIds.contains(it.travelerId) }
            .sortByPassengerId()
            .forEach { passenger ->
                findViewById<LinearLayout>(R.id.cartItemDetails).inflateChild(R.layout.cart_item_details_baggage) {
                    detailsBaggageName.text = passenger.getNameAndType(context)

                    detailsBaggageQuantity.text = context.getString(R.string.checked_baggage_quantity, product.maxWeight)
                    // The price is looked up per traveler, so passengers on the same item can show
                    // different prices; a null result leaves the field blank.
                    detailsBaggagePrice.text = product.priceFor(passenger.travelerId)?.format()
                }
            }
}

private fun View.setupCartItemDetails(booking: Booking, cartItem: SeatmapAddonCartItem) {
    val travelerIds = cartItem.seatSelections.map { it.passenger.travelerId }

    // Each matched passenger gets one row, and inside it one segment line for each of their seat
    // selections. A passenger with seats on two flights therefore shows two segment lines.
    booking.passengers
            .filter { travelerIds.contains(it.travelerId) }
            .sortByPassengerId()
            .forEach { passenger ->
                findViewById<LinearLayout>(R.id.cartItemDetails).inflateChild(R.layout.cart_item_details_seatmap) {
                    detailsSeatmapName.text = passenger.getNameAndType(context)

                    cartItem.seatSelections
                            .filter { it.passenger == passenger }
                            .forEach { seatSelection ->
                                detailsSeatmapSegments.inflateChild(R.layout.cart_item_details_seatmap_segment) {
                                    // The layout direction is read from the segment view itself,
                                    // so the airport code chain is built for the direction this
                                    // row is actually drawn in.
                                    detailsSeatmapSegmentOnD.text = cartItem.ondOf(seatSelection, detailsSeatmapSegmentOnD.isRtl())
                                    detailsSeatmapSegmentSeat.text = seatSelection.seat.displayName
                                    detailsSeatmapSegmentPrice.text = seatSelection.seat.price?.format()
                                }
                            }
                }
            }
}

private fun View.setupMarkupPrice(cartItem: AddonCartItem) {
    // The breakdown arrow is shown and wired only when a markup exists and has a currency;
    // otherwise markupDetails keeps its layout visibility and gets no listener.
    if (cartItem.markup?.hasCurrency == true) {
        findViewById<ImageView>(R.id.markupDetails).visibility = View.VISIBLE
        setupPriceSpecification(cartItem)

        findViewById<ImageView>(R.id.markupDetails).setOnClickListener {
            // Each click turns the arrow by 180 degrees and flips the four breakdown views between
            // VISIBLE and GONE, so two clicks restore both the arrow and the views.
            it.rotation = it.rotation + 180
            findViewById<TextView>(R.id.bookingFeeDescription).toggleVisibility()
            findViewById<TextView>(R.id.bookingFee).toggleVisibility()
            findViewById<TextView>(R.id.providerCostDescription).toggleVisibility()
            findViewById<TextView>(R.id.providerCost).toggleVisibility()
            analyticsShowPriceBreakdown()
        }
    }
}

private fun View.setupPriceSpecification(cartItem: AddonCartItem) {
    cartItem.markup?.let {
        // Provider cost is the item price minus the markup. For example, price 120 with markup 20
        // gives 100, while a markup of -10 gives 130 and is labeled as a discount. A null price
        // leaves the field blank.
        findViewById<TextView>(R.id.providerCost).text = cartItem.price?.minus(it)?.format()
        findViewById<TextView>(R.id.bookingFeeDescription).text = if (it.isNegative()) context.getString(R.string.discount) else context.getString(R.string.booking_fee)
        findViewById<TextView>(R.id.bookingFee).text = it.format()
    }
}

private fun IPassenger.getNameAndType(context: Context): String = context.getString(
    R.string.passenger_name_and_type,
    passengerName.fullName,
    context.getString(typeStringId).lowercase(Locale.getDefault())
)

private fun SeatmapAddonCartItem.ondOf(seatSelection: SeatmapAddonCartItem.SeatSelection, isRtl: Boolean): String {
    // The cast expects a seat item to carry a SeatmapProduct. boundIndex and segmentIndex select
    // the segment whose airport codes are joined.
    val product = product as SeatmapProduct
    return product.ondOf(seatSelection.boundIndex, seatSelection.segmentIndex).airportChain(isRtl) { it.airportCode }
}

private fun View.toggleVisibility() {
    // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE, and VISIBLE becomes
    // GONE.
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}
