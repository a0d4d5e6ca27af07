/*
 * Shows one fast track add-on for a booking and lets the user add it to or remove it from the
 * cart. The booking is loaded for the order number in the arguments and stored on the view model.
 * The view model's single-service state then fills the icon, texts, read-more section and add
 * button. The add button is wired only if the booking is already stored when the state is drawn,
 * because its listener needs the booking's fast track product. On back, an exit marker is handed
 * to the previous screen.
 */
package com.peltatia.android.screen.ancillaryStore.singleService

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isGone
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickCollapseFastTrack
import com.peltatia.android.common.analyticsClickExpandFastTrack
import com.peltatia.android.common.animateViews
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.buttonClickListener
import com.peltatia.android.common.changeVisibility
import com.peltatia.android.common.dp
import com.peltatia.android.common.handleUrlClicks
import com.peltatia.android.common.isUrlRelative
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.performSilentClick
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.switchText
import com.peltatia.android.common.toImageList
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.updateMargin
import com.peltatia.android.common.updateRole
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.AncillaryStoreSingleServiceScreenBinding
import com.peltatia.android.model.FastTrackAddonCartItem
import com.peltatia.android.net.getSiteUrl
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType
import com.peltatia.android.screen.ancillaryStore.common.BaseAncillaryStoreProductScreen
import com.peltatia.android.screen.ancillaryStore.common.BaseBottomUIState

class AncillaryStoreFastTrackScreen :
  BaseAncillaryStoreProductScreen<AncillaryStoreSingleServiceScreenBinding>() {
  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AncillaryStoreSingleServiceScreenBinding
    get() = AncillaryStoreSingleServiceScreenBinding::inflate

  val screenName by trackScreenName("Fast track")
  override val viewModel by viewModels<AncillaryStoreFastTrackViewModel>()

  override fun onBackPressed() {
    // The exit product type is written into the previous entry's saved state before the screen is
    // popped, so the screen below can read it. With no previous entry, nothing is written.
    findNavController().previousBackStackEntry?.savedStateHandle?.set(
      "productType",
      AncillaryStoreProductType.Exit.item
    )
    super.onBackPressed()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    applyInsets()

    binding.readMoreAction.setSafeOnClickListener {
      onReadMoreButtonClicked(it)
    }
    // The starting label "expand" fits the usual start, where the read-more button shows and the
    // expanded layout is hidden.
    binding.readMoreAction.renameClickAction(binding.readMoreAction.context.getString(R.string.expand))
    // Accessibility services are told this view is a button.
    binding.readMoreAction.updateRole { _, info ->
      info.className = Button::class.java.name
    }

    initToolbar()
    subscribeObservers()
  }

  private fun applyInsets() {
    // The top inset goes to the toolbar as a margin, while the parent only takes side padding. The
    // bottom container takes the bottom inset, so no inset is applied twice.
    binding.toolbar.applyWindowInsets { insets ->
      binding.toolbar.updateMargin(insets.left, insets.top, insets.right)
    }

    binding.parentView.applyWindowInsets { insets ->
      binding.parentView.updatePadding(
        left = insets.left,
        right = insets.right
      )
    }

    binding.bottomContainer.applyWindowInsets { insets ->
      binding.bottomContainer.updatePadding(
        left = insets.left,
        right = insets.right,
        bottom = insets.bottom
      )
    }
  }

  /**
   * Each button is shown or hidden by its own part of the state. Its title is rebuilt and its
   * click listener set again, and both buttons get the "select" accessibility label.
   */
  override fun updateBottomUI(state: BaseBottomUIState) {
    binding.btnPrimaryAction.apply {
      visibleElseGone { state.primaryActionState.visible }
      text = state.primaryActionState.title.asString(context)
      setSafeOnClickListener {
        handlePrimaryAction()
      }
      renameClickAction(context.getString(R.string.select))
    }

    binding.btnSecondaryAction.apply {
      visibleElseGone { state.secondaryActionState.visible }
      text = state.secondaryActionState.title.asString(context)
      setSafeOnClickListener {
        handleSecondaryAction()
      }
      renameClickAction(context.getString(R.string.select))
    }
  }

  private fun subscribeObservers() {
    // Each booking emission replaces the stored booking and then restores the button's selection.
    viewLifecycleOwner.observe(
      bookingViewModel.localBooking(
        requiredArgs.orderNumber
      )
    ) { booking ->
      viewModel.booking = booking

      // The state may still be null here, and the restore step then does nothing.
      restoreSingleServiceSelection(viewModel.singleServiceUIState.value)
    }

    viewLifecycleOwner.observe(viewModel.singleServiceUIState) {
      inflateSingleServiceInfo(it)
    }
  }

  private fun inflateSingleServiceInfo(fastTrackState: BaseAncillaryStoreSingleServiceUIState) {
    with(binding) {
      singleServiceIcon.setImageResource(fastTrackState.basicInfo.icon)
      singleServiceTitle.text = fastTrackState.basicInfo.name.asString(root.context)
      // The subtitle is always hidden on this screen.
      singleServiceSubtitle.isGone = true

      // The description text goes through toImageList with the payment-success drawable at 25 dp.
      singleServiceSalesText.text = fastTrackState.productInfo.description.asString(root.context)
        .toImageList(root.context, R.drawable.ic_payment_success_field, 25.dp)

      // If buttonVisibility is true, the read-more button and short text show and the expanded
      // layout hides. If it is false, only the expanded layout shows.
      readMoreAction.visibleElseGone { fastTrackState.productInfo.readMoreInfo.buttonVisibility }
      singleServiceInfoExpandedLayout.visibleElseGone { fastTrackState.productInfo.readMoreInfo.buttonVisibility.not() }
      singleServiceReadMoreText.visibleElseGone { fastTrackState.productInfo.readMoreInfo.buttonVisibility }

      singleServiceReadMoreText.text = fastTrackState.productInfo.readMoreInfo.description
      singleServiceReadMoreText.handleUrlClicks {
        if (it.isUrlRelative()) {
          // Relative links are resolved against the booking's site
          val siteUrl = viewModel.booking?.orderDetails?.getSiteUrl()?.removeSuffix("/") ?: return@handleUrlClicks
          // A relative link is joined to the site root with the partner path, so "/help" becomes
          // "<site>/from/<partnerId>/help"; the trailing slash is stripped first so the join never
          // doubles it. If the booking has no site URL the link is not opened.
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$siteUrl/from/$partnerId$it")))
        } else {
          // Absolute links are opened as they are.
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }
      }

      // The state's button text is put into the price prefix format string.
      buttonAdd.text =
        getString(
          R.string.price_prefix,
          fastTrackState.buttonUIState.text.asString(root.context)
        )
      // If the booking or its fast track product is missing, the add button gets no click listener
      // and no accessibility label. The "-1" and null arguments are passed as they stand.
      viewModel.booking?.availableFastTrackProduct?.let {
        buttonAdd.buttonClickListener(
          it,
          "-1",
          viewModel.booking?.orderNumber,
          null
        ) {
          updateCart()
        }
        buttonAdd.renameClickAction(buttonAdd.context.getString(R.string.add_action))
      }
    }
  }

  /**
   * changeVisibility runs one of two blocks while the parent animates. The first sets the
   * read-more text, sends collapse analytics and labels the action "expand". The second sets the
   * read-less text, sends expand analytics and labels it "collapse".
   */
  private fun onReadMoreButtonClicked(button: View) {
    binding.parentView.animateViews {
      binding.singleServiceInfoExpandedLayout.changeVisibility(
        {
          binding.readMoreAction.switchText(R.string.btn_read_more, R.string.read_less, false)
          analyticsClickCollapseFastTrack()
          button.renameClickAction(button.context.getString(R.string.expand))
        },
        {
          binding.readMoreAction.switchText(R.string.btn_read_more, R.string.read_less, true)
          analyticsClickExpandFastTrack()
          button.renameClickAction(button.context.getString(R.string.collapse))
        }
      )
    }
  }

  /**
   * The add button's selected state decides the cart action. Selected puts the item in the cart
   * and unselected removes it, always with the flag true.
   */
  private fun updateCart() {
    viewModel.booking?.availableFastTrackProduct?.let {
      val item = FastTrackAddonCartItem(it)

      if (binding.buttonAdd.isSelected) {
        putToCart(true, item)
      } else {
        removeFromCart(true, item)
      }
    }
  }

  private fun restoreSingleServiceSelection(fastTrackState: BaseAncillaryStoreSingleServiceUIState?) {
    // A silent click toggles the button to selected without counting as a user tap; it only runs
    // when the stored state says the item was selected and the button is not yet.
    if (fastTrackState?.buttonUIState?.isSelected == true && !binding.buttonAdd.isSelected) binding.buttonAdd.performSilentClick()
  }

  private fun initToolbar() {
    (activity as? NavigationActivity)?.apply {
      // The screen's own toolbar becomes the action bar, and its title is cleared so no title text
      // shows.
      setSupportActionBar(this@AncillaryStoreFastTrackScreen.binding.toolbar)
      supportActionBar?.title = null
    }
  }

  override fun onResume() {
    // The dark status bar colours are applied again each time the screen resumes.
    super.onResume()
    (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
  }
}
