/*
 * Shows one baggage-service add-on and lets the user add it to or remove it from the cart. Two
 * observers drive the screen. The local booking, looked up by the order number argument, is stored
 * on the view model and then used to restore a saved selection. The single-service UI state fills
 * the icon, texts, read-more section and price button. The add button's callback builds a cart
 * item from the booking's baggage product and puts it into or removes it from the cart, depending
 * on the button's selected flag. Leaving by back writes an exit product type for the previous
 * screen.
 */
package com.peltatia.android.screen.ancillaryStore.singleService

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickCollapseBaggageService
import com.peltatia.android.common.analyticsClickExpandBaggageService
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.animateViews
import com.peltatia.android.common.buttonClickListener
import com.peltatia.android.common.changeVisibility
import com.peltatia.android.common.getDp
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.handleUrlClicks
import com.peltatia.android.common.isUrlRelative
import com.peltatia.android.common.observe
import com.peltatia.android.common.performSilentClick
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.switchText
import com.peltatia.android.common.toImageList
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.updateMargin
import com.peltatia.android.common.updateRole
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.AncillaryStoreSingleServiceScreenBinding
import com.peltatia.android.model.SingleServiceAddonCartItem
import com.peltatia.android.net.getSiteUrl
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType
import com.peltatia.android.screen.ancillaryStore.common.BaseAncillaryStoreProductScreen
import com.peltatia.android.screen.ancillaryStore.common.BaseBottomUIState

class AncillaryStoreBaggageServiceScreen :
    BaseAncillaryStoreProductScreen<AncillaryStoreSingleServiceScreenBinding>() {

    override val viewModel by viewModels<AncillaryStoreBaggageServiceViewModel>()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AncillaryStoreSingleServiceScreenBinding =
        AncillaryStoreSingleServiceScreenBinding::inflate

    val screenName by trackScreenName("Baggage Service")

    /**
     * Before the base back handling runs, stores the exit product type under "productType" in the
     * previous back stack entry's saved state so that screen can read it; with no previous entry
     * nothing is stored.
     */
    override fun onBackPressed() {
        findNavController()
            .previousBackStackEntry
            ?.savedStateHandle
            ?.set("productType", AncillaryStoreProductType.Exit.item)
        super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        binding.readMoreAction.setSafeOnClickListener(::onReadMoreButtonClicked)
        // The first accessibility label is "expand"; onReadMoreButtonClicked then swaps it between
        // expand and collapse as the section opens and closes.
        val renamedActionText = binding.readMoreAction.context.getString(R.string.expand)
        binding.readMoreAction.renameClickAction(renamedActionText)
        // Announce the read more action as a button
        binding.readMoreAction.updateRole { _, accessibilityNodeInfoCompat ->
            accessibilityNodeInfoCompat.className = Button::class.java.name
        }
        initToolbar()
        subscribeObservers()
    }

    /**
     * The toolbar takes the top and side insets as margin, so the parent view only pads its sides.
     * The bottom container pads its sides and bottom so the action buttons stay above the
     * navigation bar.
     */
    private fun applyInsets() {
        // manually apply window insets to the required views
        binding.toolbar.applyWindowInsets { windowInsetsCompat ->
            binding.toolbar.updateMargin(
                left = windowInsetsCompat.left,
                top = windowInsetsCompat.top,
                right = windowInsetsCompat.right
            )
        }
        binding.parentView.applyWindowInsets { windowInsetsCompat ->
            binding.parentView.apply {
                updatePadding(
                    left = windowInsetsCompat.left,
                    right = windowInsetsCompat.right,
                )
            }
        }
        binding.bottomContainer.applyWindowInsets { windowInsetsCompat ->
            binding.bottomContainer.apply {
                updatePadding(
                    left = windowInsetsCompat.left,
                    bottom = windowInsetsCompat.bottom,
                    right = windowInsetsCompat.right,
                )
            }
        }
    }


    /**
     * Each button is shown or gone per its state, takes its title from the state and sends clicks
     * to the base class's primary or secondary handler. Both buttons announce their click action
     * as "select".
     */
    override fun updateBottomUI(state: BaseBottomUIState) {
        binding.btnPrimaryAction.apply {
            visibleElseGone {
                state.primaryActionState.visible
            }
            text = state.primaryActionState.title.asString(context)
            setSafeOnClickListener { handlePrimaryAction() }
            renameClickAction(context.getString(R.string.select))
        }

        binding.btnSecondaryAction.apply {
            visibleElseGone {
                state.secondaryActionState.visible
            }
            text = state.secondaryActionState.title.asString(context)
            setSafeOnClickListener { handleSecondaryAction() }
            renameClickAction(context.getString(R.string.select))
        }
    }

    private fun subscribeObservers() {
        // The booking can arrive after the UI state, so each booking update re-checks the current
        // state's selection. A null state leaves the button as it is.
        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.getOrderNumber())) { booking ->
            viewModel.booking = booking
            restoreSingleServiceSelection(viewModel.singleServiceUIState.value)
        }

        viewLifecycleOwner.observe(viewModel.singleServiceUIState) { state ->
            inflateSingleServiceInfo(state)
        }
    }

    private fun inflateSingleServiceInfo(baggageServiceState: BaseAncillaryStoreSingleServiceUIState) {
        binding.singleServiceIcon.setImageResource(baggageServiceState.basicInfo.icon)
        binding.singleServiceTitle.text = baggageServiceState.basicInfo.name.asString(binding.root.context)
        // The subtitle puts the "provided by" label and the provider name into one formatted
        // string.
        binding.singleServiceSubtitle.text =
            getString(
                R.string.airline_space_number,
                getString(R.string.provided_by),
                baggageServiceState.basicInfo.providedText.asString(binding.root.context)
            )
        // The description is turned into a list with a payment-success icon drawn at 25 dp for its
        // entries.
        binding.singleServiceSalesText.text =
            baggageServiceState.productInfo.description.asString(binding.root.context)
                .toImageList(binding.root.context, R.drawable.ic_payment_success_field, getDp(25))

        // buttonVisibility chooses between two layouts: when true, the read-more button and its
        // text show and the expanded layout starts hidden; when false, the expanded layout shows
        // at once and the button is gone.
        binding.readMoreAction.visibleElseGone {
            baggageServiceState.productInfo.readMoreInfo.buttonVisibility
        }

        binding.singleServiceInfoExpandedLayout.visibleElseGone {
            !baggageServiceState.productInfo.readMoreInfo.buttonVisibility
        }

        binding.singleServiceReadMoreText.apply {
            visibleElseGone { baggageServiceState.productInfo.readMoreInfo.buttonVisibility }
            text = baggageServiceState.productInfo.readMoreInfo.description
            // Links in the read-more text open in an external viewer; absolute URLs are passed
            // through unchanged.
            handleUrlClicks { url ->
                if (url.isUrlRelative())
                    // A relative link is resolved against the booking's site URL with any trailing
                    // slash removed, then "/from/<partner id>" and the link path, so "/help"
                    // becomes "<site>/from/<partner id>/help". If the booking or its site URL is
                    // not loaded yet, the link is not opened.
                    viewModel.booking?.orderDetails?.getSiteUrl()?.let { siteUrl ->
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    "${
                                        siteUrl.removeSuffix("/")
                                    }/from/${getPartnerId()}$url"
                                )
                            )
                        )
                    }
                else
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }

        binding.buttonAdd.apply {
            // The button text is the state's price text inside the price_prefix format.
            text = getString(R.string.price_prefix, baggageServiceState.buttonUIState.text.asString(binding.root.context))
            // The click listener and its "add" accessibility label are set only if the booking is
            // loaded and offers a baggage product at the moment the state is drawn. The passenger
            // id "-1" and a null search query are passed for this booking-wide product, and each
            // click ends in updateCart.
            viewModel.booking?.availableBaggageServiceProduct?.let { product ->
                buttonClickListener(
                    addon = product,
                    passengerId = "-1",
                    bookingReferenceNumber = viewModel.booking?.orderNumber,
                    searchQuery = null,
                ) { updateCart() }
                renameClickAction(context.getString(R.string.add_action))
            }
        }
    }

    /**
     * The layout change runs inside animateViews on the parent view. Hiding resets the button to
     * "read more", logs a collapse event and labels the action "expand". Showing switches it to
     * "read less", logs an expand event and labels the action "collapse".
     */
    private fun onReadMoreButtonClicked(button: View) {
        binding.parentView.animateViews {
            binding.singleServiceInfoExpandedLayout.changeVisibility(
                onHide = {
                    binding.readMoreAction.switchText(
                        textResIdOff = R.string.btn_read_more,
                        textResIdOn = R.string.read_less,
                        isOn = false,
                    )
                    analyticsClickCollapseBaggageService()
                    button.renameClickAction(button.context.getString(R.string.expand))
                },
                onShow = {
                    binding.readMoreAction.switchText(
                        textResIdOff = R.string.btn_read_more,
                        textResIdOn = R.string.read_less,
                        isOn = true,
                    )
                    analyticsClickExpandBaggageService()
                    button.renameClickAction(button.context.getString(R.string.collapse))
                },
            )
        }
    }

    /**
     * The item always carries every passenger id the view model holds and is sent as an
     * international-flight item. A selected button puts it into the cart, otherwise it is removed.
     * Without a booking or product nothing happens.
     */
    private fun updateCart() {
        viewModel.booking?.availableBaggageServiceProduct?.let {
            val item = SingleServiceAddonCartItem(
                addon = it,
                passengerIds = viewModel.passengersIds,
            )
            if (binding.buttonAdd.isSelected)
                putToCart(internationalFlight = true, newItem = item)
            else
                removeFromCart(internationalFlight = true, removedItem = item)
        }
    }

    /**
     * The button is clicked silently only when the state says selected and the button is not. An
     * already selected button is never clicked again, which would turn it off.
     */
    private fun restoreSingleServiceSelection(singleServiceState: BaseAncillaryStoreSingleServiceUIState?) {
        if (singleServiceState?.buttonUIState?.isSelected == true && !binding.buttonAdd.isSelected) {
            binding.buttonAdd.performSilentClick()
        }
    }


    /**
     * Only a NavigationActivity host gets the toolbar as its action bar. The title is cleared so
     * the default title is not shown over the screen.
     */
    private fun initToolbar() {
        (activity as? NavigationActivity)?.let {
            it.setSupportActionBar(binding.toolbar)
            it.supportActionBar?.title = null
        }
    }

    /**
     * The status bar color is set again on every resume, not just once when the view is created.
     */
    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }

}
