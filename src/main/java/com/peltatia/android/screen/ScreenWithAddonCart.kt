package com.peltatia.android.screen

import androidx.annotation.LayoutRes
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.model.AddonCartItem
import com.peltatia.android.viewmodel.AddonCartViewModelUser
import com.peltatia.android.viewmodel.activityAddonCartViewModel

/**
 * A check-in screen that fills the add-on cart of the booking its arguments name.
 */
abstract class ScreenWithAddonCart(@LayoutRes layoutId: Int) : Screen(layoutId), AddonCartViewModelUser {

    override val addonCartViewModel by activityAddonCartViewModel()

    /**
     * The cart is kept per booking, keyed by the order number in this screen's arguments.
     */
    fun putToCart(item: AddonCartItem) = addonCartViewModel.putToCart(requiredArgs.orderNumber, item)

    /**
     * Removes from the cart of that same booking.
     */
    fun removeFromCart(item: AddonCartItem) = addonCartViewModel.removeFromCart(requiredArgs.orderNumber, item)
}

/**
 * A loading sheet waiting for a request of the add-on cart.
 */
abstract class AddonCartLoadingScreen : LoadingScreen(), AddonCartViewModelUser {
    override val addonCartViewModel by activityAddonCartViewModel()
}
