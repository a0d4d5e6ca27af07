package com.peltatia.android.screen.ancillaryStore.common

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.viewbinding.ViewBinding
import com.peltatia.android.R
import com.peltatia.android.common.navigate
import com.peltatia.android.common.navigateBack
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.model.AddonCart
import com.peltatia.android.model.AddonCartItem
import com.peltatia.android.model.UiText
import com.peltatia.android.screen.BindingScreen
import com.peltatia.android.viewmodel.AddonCartViewModel
import com.peltatia.android.viewmodel.AddonCartViewModelUser
import com.peltatia.android.viewmodel.activityAddonCartViewModel

/**
 * A screen of one add-on of the booking its arguments name (orderNumber): the add button puts the
 * add-on in the booking's add-on cart; while the cart holds items, the primary action goes on to
 * buy them and the secondary one back to the trip.
 */
abstract class BaseAncillaryStoreProductScreen<VB : ViewBinding> :
    BindingScreen<VB>(fullScreen = true), AddonCartViewModelUser {

    abstract val viewModel: BaseAncillaryStoreProductViewModel

    override val addonCartViewModel: AddonCartViewModel by activityAddonCartViewModel()

    override val hasBrandLogo: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back goes through onBackPressed so subclasses can change it; the callback goes with the
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }
        // The bottom buttons follow this booking's cart, and the primary one is enabled only while
        // the cart holds items.
        viewLifecycleOwner.observe(addonCartViewModel.addonCart(requiredArgs.orderNumber)) { updateBottomUI(bottomUIState(it)) }
        // Whenever cart creation is running, its progress screen opens with the order number as
        // its only argument.
        viewLifecycleOwner.observe(addonCartViewModel.isCreateCartToBackendRunning) { isRunning ->
            if (isRunning) navigate(R.id.createAddonCartProgressScreen, Bundle().apply { orderNumber = requiredArgs.orderNumber })
        }
    }

    /**
     * The secondary action, back to the trip, is always enabled.
     */
    private fun bottomUIState(cart: AddonCart) = BaseBottomUIState(
        BaseBottomUIState.ActionState(cart.items.isNotEmpty(), UiText.StringResource(R.string.continue_to_cart)),
        BaseBottomUIState.ActionState(true, UiText.StringResource(R.string.back_to_trip))
    )

    open fun onBackPressed() {
        navigateBack()
    }

    abstract fun updateBottomUI(state: BaseBottomUIState)

    /** Creates the cart with its items on the back end; its loading screen follows. */
    fun handlePrimaryAction() {
        // Without a booking in the view model nothing is sent.
        viewModel.booking?.let { addonCartViewModel.createCartToBackend(it, partnerId) }
    }

    fun handleSecondaryAction() = onBackPressed()

    /** The cart does not depend on [internationalFlight]; the screens pass whether the trip is one. */
    fun putToCart(internationalFlight: Boolean, newItem: AddonCartItem) {
        addonCartViewModel.putToCart(requiredArgs.orderNumber, newItem)
        // The selected state follows the last add or remove, not what the cart holds.
        viewModel.select(true)
    }

    fun removeFromCart(internationalFlight: Boolean, removedItem: AddonCartItem) {
        addonCartViewModel.removeFromCart(requiredArgs.orderNumber, removedItem)
        viewModel.select(false)
    }
}
