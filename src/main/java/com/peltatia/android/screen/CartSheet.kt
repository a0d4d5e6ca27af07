/*
 * A bottom sheet that lists the add-on cart for one booking and shows its total price. Its booking
 * and cart streams are both keyed by the order number from the fragment's arguments. Each emission
 * from either stream redraws the whole table once both values are known. Closing the sheet sends
 * an analytics event.
 */
package com.peltatia.android.screen

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.peltatia.android.R
import com.peltatia.android.common.analyticsCartPopUpClose
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.observe
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.model.AddonCart
import com.peltatia.android.model.AddonCartItem
import com.peltatia.android.model.Booking
import com.peltatia.android.model.CheckinAddonCartItem
import com.peltatia.android.model.format
import com.peltatia.android.viewmodel.AddonCartViewModelUser
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.activityAddonCartViewModel
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CartSheet : BottomSheetDialogFragment(), AddonCartViewModelUser, BookingViewModelUser {

    val screenName by trackScreenName("Cart popup")

    override val addonCartViewModel by activityAddonCartViewModel()
    override val bookingViewModel by activityBookingViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.cart_sheet, container, false)

        (dialog as? BottomSheetDialog)?.let {
            // Make the dialog state expanded
            it.behavior?.let {
                // The dialog already exists when onCreateView runs, so its behavior can be changed
                // here. Any other dialog type makes the cast null, and this step is skipped.
                it.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One order number keys both the booking lookup and the cart lookup below.
        val bookingNumberArg = getOrderNumber(getRequiredArgs())
        // The booking and cart are each observed once and the latest value of each is kept.
        // Prices are only set up once both a booking and a cart are available.
        var latestBooking: Booking? = null
        // These locals are captured by both lambdas, so they keep their values between emissions.
        var latestCart: AddonCart? = null
        observe(bookingViewModel.localBooking(bookingNumberArg)) { booking ->
            latestBooking = booking
            latestCart?.let { setupPrices(booking, it) }
        }
        observe(addonCartViewModel.addonCart(bookingNumberArg)) { addonCart ->
            latestCart = addonCart
            latestBooking?.let { setupPrices(it, addonCart) }
        }
    }

    fun setupPrices(booking: Booking, addonCart: AddonCart) {
        // The total comes from the cart's own totalPrice rather than being summed from the rows.
        val cartTotalPriceView = requireView().findViewById<TextView>(R.id.cartTotalPrice)
        cartTotalPriceView.text = addonCart.totalPrice.format()
        requireView().findViewById<LinearLayout>(R.id.cartTable).removeAllViews()

        // For example, items A, C (checkin) and B go in at index 0, 0 and 2, giving rows C, A, B.
        // If there are several checkin items, they end up in reverse order.
        addonCart.items.forEach { addonCartItem: AddonCartItem ->
            // Checkin goes first
            val insertionIndex =
                if (addonCartItem is CheckinAddonCartItem) 0
                else requireView().findViewById<LinearLayout>(R.id.cartTable).childCount
            // Existing rows are removed above, so each update rebuilds the rows from the cart.
            requireView().findViewById<LinearLayout>(R.id.cartTable).inflateChild(R.layout.cart_item, insertionIndex) {
                // Each inflated row is filled from the booking and its own cart item.
                setupCartItem(booking, addonCartItem)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sent on every dismissal, after the base class has handled it.
        analyticsCartPopUpClose()
    }
}
