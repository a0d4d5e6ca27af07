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

class CheckinCartSummaryScreen : ScreenWithAddonCart(R.layout.checkin_summary_screen) {

    val screenName: String by trackScreenName("Cart summary")

    override val titleId: Int? = R.string.summary

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getRequiredArgs().getOrderNumber().let { orderNumber ->
            observe(bookingViewModel.localBooking(orderNumber)) { booking ->
                observe(addonCartViewModel.addonCart(orderNumber)) { cart ->

                    setupPrices(booking, cart)
                    setupNextButton(cart)

                    // The listener is reassigned on every booking or cart emission, so a click
                    // always uses the latest booking and cart captured here.
                    requireView().findViewById<Button>(R.id.nextButton).setOnClickListener {
                        analyticsClickNextButton()

                        // A zero total skips payment entirely and places the order directly. This
                        // matches the button label chosen in setupNextButton.
                        if (cart.totalPrice.isZero()) {
                            addonCartViewModel.makeFreeAddonOrder(booking, getPartnerId())
                        } else {
                            getPaymentData(booking)
                        }
                    }
                }

                // These observers sit inside the booking observer, so each new booking emission
                // registers them again.
                observe(addonCartViewModel.isGetPaymentDataRunning()) {
                    if (it) {
                        // Navigation is driven by the running flag rather than by the click
                        // itself. Any time the flag becomes true while this screen observes, it
                        // navigates.
                        goToPaymentDataProgressScreen()
                    }
                }

                observe(addonCartViewModel.isMakeAddonOrderRunning()) {
                    if (it) {
                        goToMakeAddonOrderProgressScreen()
                    }
                }
            }
        }
    }

    private fun setupPrices(booking: Booking, cart: AddonCart) {

        requireView().findViewById<TextView>(R.id.cartTotalPrice).run {
            text = cart.totalPrice.format()
        }

        // The cart observer can fire again, so the list is cleared first. Without this, every
        // update would add duplicate rows.
        requireView().findViewById<LinearLayout>(R.id.cartItems).removeAllViews()

        cart.items.forEach { item ->
            // Check-in items are placed first, everything else is appended
            val index = if (item is CheckinAddonCartItem) {
                0
            } else {
                // Appending at the current child count keeps non-check-in items in cart order.
                // Check-in items always go to index 0, so several check-in items end up in reverse
                // cart order, ahead of everything else.
                requireView().findViewById<LinearLayout>(R.id.cartItems).childCount
            }

            requireView().findViewById<LinearLayout>(R.id.cartItems).inflateChild(R.layout.cart_item, index) {
                setupCartItem(booking, item)
            }
        }
    }

    private fun setupNextButton(cart: AddonCart) {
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
        // The screen's own arguments are forwarded, so the next screen gets the same order number.
        navigate(R.id.from_checkin_summary_to_get_payment_data_progress, arguments)
    }

    private fun goToMakeAddonOrderProgressScreen() {
        navigate(R.id.from_checkin_summary_to_makeaddonorderprogress, arguments)
    }

}
