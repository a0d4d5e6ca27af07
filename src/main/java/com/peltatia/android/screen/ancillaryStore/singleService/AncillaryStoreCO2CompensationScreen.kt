/*
 * Shows one CO2 compensation add-on, lets the user expand its extra text, opens links from that
 * text, and adds the add-on to or removes it from the cart. onViewCreated wires the read-more
 * button and toolbar, then subscribes to two sources. The booking observer stores the booking on
 * the view model and re-applies the saved selection. The UI-state observer renders the icon,
 * title, description, read-more block and add button. The add button's callback runs updateCart,
 * which uses the button's selected flag to decide between putToCart and removeFromCart.
 */
package com.peltatia.android.screen.ancillaryStore.singleService

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickCollapseCO2Compensation
import com.peltatia.android.common.analyticsClickExpandCO2Compensation
import com.peltatia.android.common.animateViews
import com.peltatia.android.common.buttonClickListener
import com.peltatia.android.common.changeVisibility
import com.peltatia.android.common.getDp
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.handleUrlClicks
import com.peltatia.android.common.isUrlRelative
import com.peltatia.android.common.observe
import com.peltatia.android.common.performSilentClick
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.switchText
import com.peltatia.android.common.toImageList
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.updateRole
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.AncillaryStoreSingleServiceScreenBinding
import com.peltatia.android.model.CO2CompensationAddonCartItem
import com.peltatia.android.net.getSiteUrl
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType
import com.peltatia.android.screen.ancillaryStore.common.BaseAncillaryStoreProductScreen
import com.peltatia.android.screen.ancillaryStore.common.BaseBottomUIState

/**
 * A Fragment class for screen. The screen is responsible for displaying CO2 compensation and making
 * CO2 compensation purchases as addon.
 */
class AncillaryStoreCO2CompensationScreen :
    BaseAncillaryStoreProductScreen<AncillaryStoreSingleServiceScreenBinding>() {

    val screenName: String by trackScreenName("CO2 Compensation")

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AncillaryStoreSingleServiceScreenBinding
        get() = AncillaryStoreSingleServiceScreenBinding::inflate

    override val viewModel: AncillaryStoreCO2CompensationViewModel by viewModels()

    /**
     * Leaves the Exit product type in the previous back stack entry's saved state under
     * "productType", so the screen below can tell this one was exited. If there is no previous
     * entry, nothing is written.
     */
    override fun onBackPressed() {
        if (findNavController().previousBackStackEntry != null) {
            with(findNavController().previousBackStackEntry!!.savedStateHandle) {
                set("productType", AncillaryStoreProductType.Exit.item)
            }
        }
        // Runs after the value is written, so the saved state is set before this screen is popped.
        super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Click listeners
            readMoreAction.setSafeOnClickListener { onReadMoreButtonClicked(it) }
            // The initial accessibility label is "expand" to match the collapsed start state;
            // onReadMoreButtonClicked swaps it on each toggle.
            readMoreAction.renameClickAction(readMoreAction.context.getString(R.string.expand))
            readMoreAction.updateRole { _, info ->
                info.className = Button::class.java.name
            }
        }
        initToolbar()
        subscribeObservers()
    }

    /**
     * Applies visibility and title to both bottom buttons from the given state. The click
     * listeners and accessibility labels are set again on every call.
     */
    override fun updateBottomUI(state: BaseBottomUIState) {
        binding.btnPrimaryAction.apply {
            visibleElseGone { state.primaryActionState.visible }
            text = state.primaryActionState.title.asString(context)
            setSafeOnClickListener { handlePrimaryAction() }
            renameClickAction(context.getString(R.string.select))
        }
        binding.btnSecondaryAction.apply {
            visibleElseGone { state.secondaryActionState.visible }
            text = state.secondaryActionState.title.asString(context)
            setSafeOnClickListener { handleSecondaryAction() }
            renameClickAction(context.getString(R.string.select))
        }
    }

    private fun subscribeObservers() {
        // Restores the selection from the view model's current UI state value; if that value is
        // still null, nothing is restored.
        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.getOrderNumber())) {
            viewModel.booking = it
            restoreSingleServiceSelection(viewModel.singleServiceUIState.value)
        }

        viewLifecycleOwner.observe(viewModel.singleServiceUIState) { currentState ->
            inflateSingleServiceInfo(currentState)
        }
    }

    /**
     * Renders one UI state. The description becomes an image list with a 25 dp success icon per
     * entry, and the subtitle is always hidden on this screen.
     */
    private fun inflateSingleServiceInfo(co2CompensationState: BaseAncillaryStoreSingleServiceUIState) {
        // Handle Basic Info
        binding.singleServiceIcon.setImageResource(co2CompensationState.basicInfo.icon)
        binding.singleServiceTitle.text =
            co2CompensationState.basicInfo.name.asString(binding.root.context)
        binding.singleServiceSubtitle.visibility = View.GONE

        // Handle Description Info
        binding.singleServiceSalesText.text = co2CompensationState.productInfo
            .description.asString(binding.root.context).toImageList(
            binding.root.context,
            R.drawable.ic_payment_success_field,
            getDp(25)
        )

        // The read-more button and the expanded layout start out mutually exclusive. With
        // buttonVisibility true, the button shows and the extra info waits for a tap. With false,
        // the extra info shows at once and there is no button.
        binding.readMoreAction.visibleElseGone {
            co2CompensationState.productInfo.readMoreInfo.buttonVisibility
        }
        binding.singleServiceInfoExpandedLayout.visibleElseGone {
            !co2CompensationState.productInfo.readMoreInfo.buttonVisibility
        }
        // The read-more text is shown only together with the button.
        binding.singleServiceReadMoreText.also {
            it.visibleElseGone {
                co2CompensationState.productInfo.readMoreInfo.buttonVisibility
            }
            it.text = co2CompensationState.productInfo.readMoreInfo.description
            it.handleUrlClicks { url ->
                if (isUrlRelative(url)) {
                    val booking = viewModel.booking
                    // Without a booking, order details or site URL, the click is dropped and no
                    // activity is started.
                    val baseUrl = booking?.orderDetails?.getSiteUrl()?.removeSuffix("/") ?: return@handleUrlClicks
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("$baseUrl/from/${getPartnerId()}$url")
                        )
                    )
                } else {
                    // Absolute links are opened unchanged.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }

        // Handle Button Text
        binding.buttonAdd.apply {
            text = getString(
                R.string.price_prefix,
                co2CompensationState.buttonUIState.text.asString(binding.root.context)
            )
            // The click listener and "add" accessibility label are attached only when the booking
            // offers a CO2 product. The callback ignores its argument and just syncs the cart.
            viewModel.booking?.availableCO2CompensationProduct?.let {
                buttonClickListener(it, "-1", viewModel.booking?.orderNumber, null) { _ ->
                    updateCart()
                }
                renameClickAction(context.getString(R.string.add_action))
            }
        }
    }

    private fun onReadMoreButtonClicked(button: View) {
        // Toggles the expanded layout inside an animated transition. Hiding restores the read-more
        // text, sends collapse analytics and relabels the action "expand". Showing switches to the
        // read-less text, sends expand analytics and relabels it "collapse".
        binding.parentView.animateViews {
            binding.singleServiceInfoExpandedLayout.changeVisibility(
                onHide = {
                    binding.readMoreAction.switchText(
                        R.string.btn_read_more,
                        R.string.read_less,
                        false
                    )
                    analyticsClickCollapseCO2Compensation()
                    button.renameClickAction(button.context.getString(R.string.expand))
                },
                onShow = {
                    binding.readMoreAction.switchText(
                        R.string.btn_read_more,
                        R.string.read_less,
                        true
                    )
                    analyticsClickExpandCO2Compensation()
                    button.renameClickAction(button.context.getString(R.string.collapse))
                }
            )
        }
    }

    /**
     * Updates the cart based on the user's selection/deselection of a CO2 compensation addon.
     * It creates a [CO2CompensationAddonCartItem]; if the "buy" button is selected, the item is added
     * to the cart using [putToCart], otherwise it is removed from the cart using [removeFromCart].
     */
    private fun updateCart() {
        // Does nothing if there is no booking or no available product. The button's selected flag
        // is read after the click has changed it, so its new state decides add or remove.
        viewModel.booking?.availableCO2CompensationProduct?.let {
            val cartItem = CO2CompensationAddonCartItem(it)
            if (binding.buttonAdd.isSelected) {
                putToCart(true, cartItem)
            } else {
                removeFromCart(true, cartItem)
            }
        }
    }

    private fun restoreSingleServiceSelection(co2CompensationState: BaseAncillaryStoreSingleServiceUIState?) {
        // A null state or null button state counts as not selected.
        val isSelected = co2CompensationState?.buttonUIState?.isSelected == true
        // Only ever selects, never deselects. The check against the button's current state keeps a
        // repeated booking update from clicking an already selected button again.
        if (isSelected && !binding.buttonAdd.isSelected) {
            binding.buttonAdd.performSilentClick()
        }
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.apply {
            // The toolbar becomes the action bar only when the host is a NavigationActivity. Its
            // title is cleared so the screen's own title view is used.
            setSupportActionBar(this@AncillaryStoreCO2CompensationScreen.binding.toolbar)
            supportActionBar?.title = null
        }
    }

    override fun onResume() {
        // The status bar colour is applied again on every resume, so it is restored after
        // returning from another screen.
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }
}
