/*
 * Shows one add-on product in the ancillary store: it fills the shared single-service layout with
 * the product's icon, title, sales text and expandable read-more section, and lets the user add
 * the offer to the cart or remove it. Two observers drive the screen. Each booking emission stores
 * the booking in the view model and re-applies a saved selection, and each single-service UI state
 * rebuilds the product views. The add button's listener calls updateCart, which acts on the
 * button's selected state. Going back writes an Exit product type into the previous back-stack
 * entry.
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
import com.peltatia.android.common.*
import com.peltatia.android.databinding.AncillaryStoreSingleServiceScreenBinding
import com.peltatia.android.model.SingleServiceAddonCartItem
import com.peltatia.android.net.getSiteUrl
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType
import com.peltatia.android.screen.ancillaryStore.common.BaseAncillaryStoreProductScreen
import com.peltatia.android.screen.ancillaryStore.common.BaseBottomUIState

class AncillaryStoreAirhelpScreen : BaseAncillaryStoreProductScreen<AncillaryStoreSingleServiceScreenBinding>() {

    override val viewModel by viewModels<AncillaryStoreAirhelpViewModel>()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AncillaryStoreSingleServiceScreenBinding =
        AncillaryStoreSingleServiceScreenBinding::inflate

    val screenName: String by trackScreenName("Airhelp plus")

    override fun onBackPressed() {
        // The previous screen reads "productType" from its saved state, so the value is written
        // before super pops this screen. If there is no previous entry, nothing is written.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "productType",
            AncillaryStoreProductType.Exit.item,
        )
        super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        with(binding.readMoreAction) {
            setSafeOnClickListener(::onReadMoreButtonClicked)
            renameClickAction(context.getString(R.string.expand))
            // The role lambda sets the class name to Button's, so the read-more view is reported
            // to accessibility services as a button.
            updateRole { _, info ->
                info.className = Button::class.java.name
            }
        }

        initToolbar()
        subscribeObservers()
    }

    /**
     * The toolbar takes the left, top and right insets as margins. The parent view takes only the
     * horizontal insets and keeps its own vertical padding. The bottom container also takes the
     * bottom inset, which keeps the action buttons above the system bar.
     */
    private fun applyInsets() {
        binding.toolbar.applyWindowInsets {
            binding.toolbar.updateMargin(
                left = it.left,
                top = it.top,
                right = it.right,
            )
        }

        binding.parentView.applyWindowInsets {
            binding.parentView.setPadding(
                it.left,
                binding.parentView.paddingTop,
                it.right,
                binding.parentView.paddingBottom,
            )
        }

        binding.bottomContainer.applyWindowInsets {
            binding.bottomContainer.setPadding(
                it.left,
                binding.bottomContainer.paddingTop,
                it.right,
                it.bottom,
            )
        }
    }

    /**
     * Runs on every bottom state update. Each run resets visibility and title and attaches the
     * listener again, so the buttons always match the latest state.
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
        // Restoring the selection waits for the booking, because the add button's listener and
        // updateCart both read viewModel.booking.
        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) {
            viewModel.booking = it
            restoreSingleServiceSelection(
                viewModel.singleServiceUIState.value,
            )
        }

        viewLifecycleOwner.observe(viewModel.singleServiceUIState) {
            it.inflateSingleServiceInfo()
        }
    }

    private fun BaseAncillaryStoreSingleServiceUIState.inflateSingleServiceInfo() {
        binding.singleServiceIcon.setImageResource(basicInfo.icon)
        binding.singleServiceTitle.text = basicInfo.name.asString(binding.root.context)
        // The subtitle joins the "provided by" label and the provider text through the
        // airline_space_number format string.
        binding.singleServiceSubtitle.text = getString(
            R.string.airline_space_number,
            getString(R.string.provided_by),
            basicInfo.providedText.asString(binding.root.context),
        )
        binding.singleServiceSalesText.text = productInfo.description.asString(binding.root.context)
            .toImageList(binding.root.context, R.drawable.ic_payment_success_field, 25.dp)

        // When buttonVisibility is true, the read-more button and text show and the expanded
        // layout starts hidden. When it is false, the expanded layout shows at once and the button
        // is hidden.
        binding.readMoreAction.visibleElseGone { productInfo.readMoreInfo.buttonVisibility }
        binding.singleServiceInfoExpandedLayout.visibleElseGone { productInfo.readMoreInfo.buttonVisibility.not() }
        binding.singleServiceReadMoreText.visibleElseGone { productInfo.readMoreInfo.buttonVisibility }
        binding.singleServiceReadMoreText.apply {
            text = productInfo.readMoreInfo.description
            handleUrlClicks { url ->
                if (url.isUrlRelative()) {
                    // Relative links are resolved against the booking's site URL and the partner path;
                    // without a site URL the link is not opened.
                    val siteUrl = viewModel.booking?.orderDetails?.let(::getSiteUrl)?.removeSuffix("/") ?: return@handleUrlClicks
                    // The trailing slash is trimmed from the site URL so only one slash joins the
                    // parts. For example, a url of "/terms" becomes
                    // "<site>/from/<partnerId>/terms".
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "$siteUrl/from/$partnerId$url",
                            ),
                        ),
                    )
                } else {
                    // Absolute links are opened unchanged.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }

        with(binding.buttonAdd) {
            text = getString(R.string.price_prefix, buttonUIState.text.asString(binding.root.context))
            // A listener and an accessibility label are attached only when the booking has an
            // available product. The add call passes the fixed passenger id "-1" and the booking's
            // order number.
            viewModel.booking?.availableAirhelpProduct?.also {
                buttonClickListener(
                    addon = it,
                    passengerId = "-1",
                    bookingReferenceNumber = viewModel.booking?.orderNumber,
                    searchQuery = null,
                ) {
                    updateCart()
                }

                renameClickAction(context.getString(R.string.add_action))
            }
        }
    }

    /**
     * Each click toggles the expanded layout inside an animation. The hide and show callbacks swap
     * the button text, send the matching collapse or expand analytics event, and rename the click
     * action so it describes the next click.
     */
    private fun onReadMoreButtonClicked(button: View) {
        binding.parentView.animateViews {
            binding.singleServiceInfoExpandedLayout.changeVisibility(
                onHide = {
                    binding.readMoreAction.switchText(R.string.btn_read_more, R.string.read_less, false)
                    analyticsClickCollapseAirhelp()
                    button.renameClickAction(button.context.getString(R.string.expand))
                },
                onShow = {
                    binding.readMoreAction.switchText(R.string.btn_read_more, R.string.read_less, true)
                    analyticsClickExpandAirhelp()
                    button.renameClickAction(button.context.getString(R.string.collapse))
                },
            )
        }
    }

    private fun updateCart() {
        // Nothing changes without a booking product. The cart item covers every passenger id the
        // view model holds.
        val selectedOffer = viewModel.booking?.availableAirhelpProduct ?: return
        val airhelpCartItem = SingleServiceAddonCartItem(
            addon = selectedOffer,
            passengerIds = viewModel.passengersIds,
        )
        // Called from the add button's listener, so the button's selected state decides whether
        // the item is put into the cart or removed.
        if (binding.buttonAdd.isSelected) {
            putToCart(true, airhelpCartItem)
        } else {
            removeFromCart(true, airhelpCartItem)
        }
    }

    private fun restoreSingleServiceSelection(singleServiceState: BaseAncillaryStoreSingleServiceUIState?) {
        // The screen clicks only when the state says selected and the button is not yet selected.
        // Repeated booking emissions therefore never toggle the selection off.
        if (singleServiceState?.buttonUIState?.isSelected == true && !binding.buttonAdd.isSelected) {
            binding.buttonAdd.performSilentClick()
        }
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.let {
            it.setSupportActionBar(binding.toolbar)
            it.supportActionBar?.title = null
        }
    }

    override fun onResume() {
        // The status bar colour is applied on every resume, since other screens in the same
        // activity may change it.
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }
}
