/*
 * Lets the user pick, per passenger, whether to add checked baggage, and keeps the baggage item in
 * the add-on cart in step with those picks. Each booking emission rebuilds the passenger rows,
 * stores the booking's baggage product and restores checked rows from the first cart value. Every
 * row click rebuilds one baggage cart item from all checked rows, which is then put into or
 * removed from the cart. Cart changes redraw the price label. Cart creation is started by the next
 * button, and navigation happens when the running flag turns true.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.isVisible

import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickNextButton
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeOnce
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.model.AddonCart
import com.peltatia.android.model.BaggageAddonCartItem
import com.peltatia.android.model.BaggageProduct
import com.peltatia.android.model.Booking
import com.peltatia.android.model.IPassenger
import com.peltatia.android.model.Price
import com.peltatia.android.model.format
import com.peltatia.android.model.typeIcon
import com.peltatia.android.model.isZero
import com.peltatia.android.model.sortByPassengerId

/**
 * Row clicks change the cart through the inherited putToCart and removeFromCart.
 */
class CheckinBaggageScreen : ScreenWithAddonCart(R.layout.checkin_baggage_screen) {

    /**
     * Only the first baggage item counts; the cast cannot fail because the filter admits only that
     * type, and a cart without one gives null.
     */
    internal fun getBaggageCartItem(addonCart: AddonCart) =
        addonCart.items
            .firstOrNull { it is BaggageAddonCartItem }
            as BaggageAddonCartItem?
    private var baggageProduct: BaggageProduct? = null

    /**
     * The tag is written by setTravelerId when a row is inflated, so only rows built by
     * setupPassengers can be read here.
     */
    private fun getTravelerId(travelerView: View) = travelerView.tag as String

    /**
     * Ids come out in row order, which is passenger-id order, and include only rows whose checkbox
     * is currently checked.
     */
    private fun getTravelerIdsWithBaggage() =
        requireView().findViewById<LinearLayout>(R.id.passengerList)
            .children
            .filter { it.findViewById<CheckedTextView>(R.id.addBaggage).isChecked }
            .map { getTravelerId(it) }
            .toList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order number keys every booking and cart lookup on this screen.
        val oNumber = getRequiredArgs().getOrderNumber()

        // Held so the cart observer can reach the passengers of the booking that was shown last.
        var latestBooking: Booking? = null
        observe(bookingViewModel.localBooking(oNumber)) { localBooking ->
            latestBooking = localBooking
            setupView(localBooking)

            // Restores the selection only from the first cart value; later cart updates change the
            // price alone, so they never re-click rows the user has already changed. It is taken
            // again for each booking emission, as setupView rebuilds the rows unchecked.
            observeOnce(addonCartViewModel.addonCart(oNumber)) {
                restoreBaggageSelection(getBaggageCartItem(it))
            }

            setupPrice(
                selectedPrice = getBaggageCartItem(addonCartViewModel.addonCart(oNumber).value!!)?.price,
                passengers = localBooking.passengers,
            )

            // Setting the listener again on each emission replaces the old one, so the cart is
            // always created from the latest booking.
            requireView().findViewById<Button>(R.id.nextButton).setOnClickListener {
                analyticsClickNextButton()
                addonCartViewModel.createCartToBackend(localBooking, getPartnerId())
            }
        }

        // The price follows the cart, observed once per view, for the latest booking.
        observe(addonCartViewModel.addonCart(oNumber)) {
            // Cart values that arrive before the first booking are skipped; the booking observer
            // sets the price itself once it runs.
            val booking = latestBooking ?: return@observe
            setupPrice(
                selectedPrice = getBaggageCartItem(it)?.price,
                passengers = booking.passengers,
            )
        }

        // Navigation follows the running flag rather than the click, so the progress screen
        // opens whenever a cart creation starts; observed once per view, so it navigates once.
        observe(addonCartViewModel.isCreateCartToBackendRunning) { isRunning ->
            if (isRunning) {
                goToProgressScreen()
            }
        }
    }

    internal fun restoreBaggageSelection(baggage: BaggageAddonCartItem?) {
        // With no baggage item in the cart, nothing is restored and every row stays unchecked.
        val passengersWithBaggageIds = baggage?.travelerIds ?: return

        val passengerList = requireView().findViewById<LinearLayout>(R.id.passengerList)

        passengerList.children
            .filter { passengersWithBaggageIds.contains(getTravelerId(it)) }
            .forEach { it.findViewById<CheckedTextView>(R.id.addBaggage).performClick() }
    }

    internal fun setupView(booking: Booking) {
        // Clearing first keeps repeated booking emissions from stacking duplicate rows.
        requireView().findViewById<LinearLayout>(R.id.passengerList).removeAllViews()

        setupPassengers(requireView().findViewById(R.id.passengerList), booking)

        // Must be set before the quantity, promo and price are drawn, because those read this
        // field.
        baggageProduct = booking.availableBaggageProduct
        setupBaggageQuantity()
        setupBaggagePromo()
    }

    internal fun setTravelerId(travelerView: View, value: String) = travelerView.setTag(value)

    private fun setupPassengers(viewGroup: ViewGroup, booking: Booking) {
        val bpx = booking.availableBaggageProduct
        // Sorting keeps the row order, and so the order of ids in the cart item, stable across
        // rebuilds.
        booking.passengers.sortByPassengerId().forEach { p ->
            viewGroup.inflateChild(R.layout.checkin_overview_passenger_item) {
                findViewById<TextView>(R.id.passengerFullName).text =
                    p.passengerName.fullName
                findViewById<TextView>(R.id.passengerType).setText(
                    when {
                        p.isChild -> R.string.child
                        p.isInfant -> R.string.infant
                        else -> R.string.adult
                    }
                )
                findViewById<ImageView>(R.id.passengerIcon)
                    .setImageResource(p.typeIcon)

                findViewById<CheckedTextView>(R.id.addBaggage).apply {
                    // With no baggage product, the checkbox is hidden for every passenger.
                    isVisible = bpx?.isAvailableForTraveler(p.travelerId) == true
                }
                findViewById<CheckedTextView>(R.id.addBaggage).setOnClickListener {
                    // The toggle comes first so that setupBaggageCartItem reads the new checked
                    // state.
                    findViewById<CheckedTextView>(R.id.addBaggage).toggle()
                    setupBaggageCartItem()
                }

                setTravelerId(this, p.travelerId)
            }
        }
    }

    private fun setupBaggageQuantity() {
        requireView().findViewById<TextView>(R.id.checkedBaggageQuantity).text =
            getString(R.string.checked_baggage_quantity, baggageProduct?.quantity)
    }

    private fun setupBaggagePromo() {
        requireView().findViewById<TextView>(R.id.checkedBaggagePromo).text = baggageProduct?.promo
    }

    internal fun setupPrice(selectedPrice: Price?, passengers: List<IPassenger>) {
        // A non-zero price from the cart shows as a total; a null or zero price falls back to a
        // per-person price.
        if (selectedPrice != null && !selectedPrice.isZero()) {
            requireView().findViewById<TextView>(R.id.priceLabel).text = getString(R.string.total)
            requireView().findViewById<TextView>(R.id.price).text = selectedPrice.format()
        } else {
            requireView().findViewById<TextView>(R.id.priceLabel).text =
                getString(R.string.price_per_person)

            // Without a common price, show the price of the first adult (or the first passenger)
            requireView().findViewById<TextView>(R.id.price).text = baggageProduct?.commonPrice?.format()
                ?: (passengers.firstOrNull { it.isAdult } ?: passengers[0]).travelerId
                    .let { travelerId ->
                        val travelerBaggagePrice =
                            baggageProduct?.priceFor(travelerId)
                        travelerBaggagePrice?.format()
                    }
        }
    }

    /**
     * Without a baggage product, clicks leave the cart unchanged.
     */
    internal fun setupBaggageCartItem() {
        baggageProduct?.let { bp ->
            val travelerIds = getTravelerIdsWithBaggage()
            val product = BaggageAddonCartItem(bp, travelerIds)
            // Unchecking the last row removes the baggage item; any checked row replaces it with
            // the full current id list.
            if (travelerIds.isEmpty()) {
                removeFromCart(product)
            } else {
                putToCart(product)
            }
        }
    }

    /**
     * Passing the screen's own arguments carries the order number on to the progress screen.
     */
    internal fun goToProgressScreen() =
        navigate(R.id.from_checkin_baggage_to_createcartprogress, arguments)

    /**
     * Registers this screen under the given name for screen tracking.
     */
    val screenName by trackScreenName("Checked baggage")
}
