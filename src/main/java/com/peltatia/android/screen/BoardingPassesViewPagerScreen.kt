/*
 * Shows the boarding passes for an order as a full-screen bottom sheet: a swipeable pager with a
 * tab strip labelled by passenger initials. Once the view exists, it observes the locally stored
 * booking for the order number from the arguments. Each emission sets a new adapter on the pager,
 * restyles it and attaches a new tab mediator that reads initials from that booking. A page
 * transformer and a margin decoration let neighbouring passes peek in at the sides. Back presses
 * go to a callback that records an analytics event.
 */
package com.peltatia.android.screen

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickCloseBoardingPass
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.passengerLegs
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class BoardingPassesViewPagerScreen : BottomSheetDialogFragment(), BookingViewModelUser {

    val screenName by trackScreenName("Boarding passes details")
    override val bookingViewModel by activityBookingViewModel()

    /**
     * The style has to be set before the dialog is created, so it is set at construction.
     */
    init {
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return inflater.inflate(R.layout.boarding_pass_view_pager_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The block runs again on every booking emission, so everything inside it must tolerate
        // being repeated.
        observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            val adapter = BoardingPassesViewPagerAdapter(requiredArgs, this)
            this@BoardingPassesViewPagerScreen.view!!.findViewById<ViewPager2>(R.id.boarding_pass_view_pager).let {
                it.adapter = adapter
                it.customize()
                // Let the pager fill the screen height minus the action bar height
                TypedValue().apply {
                    // If the theme defines no action bar size, the minimum height is left as it
                    // was. Example: a 2000 px tall display with a 168 px action bar gives a
                    // minimum height of 1832 px.
                    if (requireActivity().theme.resolveAttribute(android.R.attr.actionBarSize, this, true)) {
                        val actionBarHeight = TypedValue.complexToDimensionPixelSize(data, it.resources.displayMetrics)
                        it.minimumHeight = it.resources.displayMetrics.heightPixels - actionBarHeight
                    }
                }
            }

            // Tabs read passengerLegs by page position, so the pager must not have more pages than
            // that list has entries. A tab stays unlabelled when the booking has no details for
            // that leg.
            TabLayoutMediator(
                    this@BoardingPassesViewPagerScreen.view!!.findViewById<TabLayout>(R.id.boarding_pass_indicator),
                    this@BoardingPassesViewPagerScreen.view!!.findViewById(R.id.boarding_pass_view_pager)) { tab, position ->
                requiredArgs.passengerLegs[position].let { passengerLeg ->
                    booking.getPassengerDetails(passengerLeg.passengerLegId)?.let {
                        tab.text = it.initials
                    }
                }
            }.attach()
        }

        setupBackButton()
    }

    private fun ViewPager2.customize() {
        // Keeps one page laid out on each side so the neighbours are drawn and can peek in.
        offscreenPageLimit = 1
        val offsetPx = resources.getDimension(R.dimen.viewpager_next_item_visible)
        val pageTranslationX = offsetPx +
                resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        // Pull neighbouring pages inwards so their edges stay visible
        setPageTransformer { page, position ->
            page.translationX = (if (page.isRtl()) pageTranslationX else -pageTranslationX) * position
            page.translationY = offsetPx * Math.abs(position)
            page.alpha = Math.max(.9f, 1 - Math.abs(position))
        }

        // Added once: the pager is customized again on every booking emission.
        context?.takeIf { itemDecorationCount == 0 }?.let { HorizontalMarginItemDecoration(it, R.dimen.viewpager_current_item_horizontal_margin) }?.let {
            addItemDecoration(it)
        }
    }

    private fun setupBackButton() {
        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            analyticsClickCloseBoardingPass()
        }
    }

    class HorizontalMarginItemDecoration(context: Context, @DimenRes horizontalMarginId: Int)
        : RecyclerView.ItemDecoration() {

        /**
         * The margin is truncated to whole pixels, so 16.7 becomes 16. The same value is applied
         * to both sides of every item.
         */
        private val horizontalMargin = context.resources.getDimension(horizontalMarginId).toInt()

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.right = horizontalMargin
            outRect.left = horizontalMargin
        }
    }
}
