/*
 * Lets the user choose seats for each flight segment of a booking, with one pager page per segment
 * across all bounds, in portrait orientation only. Each booking emission rebuilds the segment
 * header, pager and legend, then applies the current cart. Each cart emission marks the segments
 * whose seats are complete and may move the pager on. The position-to-indices map filled in
 * setupSegments is read by the pager adapter and the cart filters, so it must be filled before
 * either runs. Next either opens the baggage step or submits the cart, and the running-submission
 * observer then opens the progress screen.
 */
package com.peltatia.android.screen

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.peltatia.android.R
import com.peltatia.android.common.addBottomSheetCallback
import com.peltatia.android.common.analyticsClickDiscardButton
import com.peltatia.android.common.analyticsClickDiscardNoButton
import com.peltatia.android.common.analyticsClickDiscardYesButton
import com.peltatia.android.common.analyticsClickNextButton
import com.peltatia.android.common.analyticsHideLegend
import com.peltatia.android.common.analyticsSelectSegment
import com.peltatia.android.common.analyticsShowLegend
import com.peltatia.android.common.bottomSheetBehavior
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.cyclicFind
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.layoutHeight
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.segmentIndex
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.model.Booking
import com.peltatia.android.model.SeatmapAddonCartItem
import com.peltatia.android.model.SeatmapBound
import com.peltatia.android.model.SeatmapCell
import com.peltatia.android.model.SeatmapSegment
import com.peltatia.android.model.airportChain
import com.peltatia.android.model.getIndicesOfSegmentPosition
import com.peltatia.android.model.seatmapCartItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.android.synthetic.main.checkin_seatmap_screen.*

class CheckinSeatmapScreen : ScreenWithAddonCart(R.layout.checkin_seatmap_screen) {

    val screenName: String by trackScreenName("Seat-map seating")

    private var seatmapSegments: List<SeatmapSegment>? = null
    // The orientation the activity asked for before this screen; it stays at the user default if
    // there was no activity in onCreate.
    private var origOrientation = ActivityInfo.SCREEN_ORIENTATION_USER

    override val titleId: Int? = R.string.choose_seats

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            origOrientation = it.requestedOrientation
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the orientation that onCreate replaced with portrait.
        activity?.requestedOrientation = origOrientation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val orderNumber = requiredArgs.orderNumber
        // Lets the cart observer below apply cart changes to the newest booking. Cart emissions
        // that arrive before the first booking are ignored.
        var latestBooking: Booking? = null
        observe(
            bookingViewModel.localBooking(orderNumber)
        ) { booking ->
            latestBooking = booking
            setupViews(booking)
            // Reads the cart's current value directly, so rebuilt views show completion without
            // waiting for the next cart emission.
            onSeatmapCartItem(booking, addonCartViewModel.addonCart(orderNumber).value.seatmapCartItem)

            // The listeners are set again on every emission, so each click uses the newest
            // booking.
            nextButton.setOnClickListener {
                analyticsClickNextButton()
                onNextClicked(booking)
            }

            discardButton.setOnClickListener {
                analyticsClickDiscardButton()
                setupDiscardDialog(booking)
            }
        }

        // The cart is observed once, outside the booking observer, and applied to the latest
        // booking; each booking emission above applies the current cart.
        observe(addonCartViewModel.addonCart(orderNumber)) { addonCart ->
            latestBooking?.let { onSeatmapCartItem(it, addonCart.seatmapCartItem) }
        }

        observe(addonCartViewModel.isCreateCartToBackendRunning()) { isRunning ->
            if (isRunning) {
                // Passes this screen's own arguments, including the order number, on to the
                // progress screen.
                navigate(R.id.from_checkin_seatmap_to_createcartprogress, arguments)
            }
        }
    }

    internal fun setupViews(booking: Booking) {
        setupSegments(booking)
        setupLegend()
    }

    private fun setupSegments(booking: Booking) {
        val segments = booking.segments
        val seatmapProduct = booking.availableSeatmapProduct
        val bounds = seatmapProduct
            ?.bounds
        // All bounds are flattened into one list, so a pager position is a global segment number.
        // For example, bounds with 2 and 1 segments give positions 0, 1 and 2.
        seatmapSegments = bounds?.map { it.segments }?.flatten()
        // Records the bound and segment indices for each flattened position. The adapter, the cart
        // filter and the completion check all read this map.
        seatmapSegments?.forEachIndexed { index, _ ->
            segmentPositionToIndices[index] = bounds.getIndicesOfSegmentPosition(index)
        }
        // Positions of segments that have no seats, which the header shows as unavailable.
        val nonAvailableSegments = seatmapSegments
            ?.mapIndexedNotNull { index, segment -> if (!segment.hasSeats) index else null }
            ?: emptyList()

        segmentsView.apply {
            // The header labels come from the booking's own segments, in the order given by the
            // RTL flag.
            codes = segments.map { it.ond.airportChain(isRtl) { it.airportCode } }
            cities = segments.map { it.ond.airportChain(isRtl) { it.cityOrAirport } }
            this.nonAvailableSegments = nonAvailableSegments
        }
        segmentsView.syncWith(segmentsPager)
        // The adapter's item count equals the number of flattened seatmap segments.
        segmentsPager.adapter = SegmentsAdapter(bounds)
        segmentsPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                analyticsSelectSegment(booking.orderNumber, position)
            }
        })
    }

    // Returns -1 when the position has no entry, for example before setupSegments has run.
    private fun boundIndexForPosition(position: Int): Int = segmentPositionToIndices[position]?.first ?: -1

    private fun segmentIndexForPosition(position: Int): Int = segmentPositionToIndices[position]?.second ?: -1

    // Keys are pager positions; values are pairs of bound index and segment index.
    private val segmentPositionToIndices = mutableMapOf<Int, Pair<Int, Int>>()

    // Completion marks are set first. The pager then only moves if the current segment is full.
    private fun onSeatmapCartItem(booking: Booking, seatmapCartItem: SeatmapAddonCartItem?) {
        markCompletedSegments(booking, seatmapCartItem)
        advanceToNextSegment(booking, seatmapCartItem)
    }

    internal fun markCompletedSegments(booking: Booking, seatmapCartItem: SeatmapAddonCartItem?) {
        val passengerCount = booking.passengers.size
        // Returns early while the pager has no adapter, because no positions exist yet.
        val segmentsCount = segmentsPager.adapter?.itemCount ?: return

        // A segment counts as complete only when its selection count equals the passenger count
        // exactly. With 3 passengers and 2 selections it is not complete. With a null cart no
        // segment is complete.
        segmentsView.completedSegments = (0 until segmentsCount).filter { position ->
            seatmapCartItem?.seatSelectionsForSegment(position)?.size == passengerCount
        }
    }

    internal fun advanceToNextSegment(booking: Booking, seatmapCartItem: SeatmapAddonCartItem?) {
        if (seatmapCartItem == null) return

        val segmentsCount = segmentsPager.adapter?.itemCount ?: return
        val passengerCount = booking.passengers.size
        val currentSegment = segmentsPager.currentItem

        // Once the current segment is complete, move on to the next one that still needs seats
        if (passengerCount == seatmapCartItem.seatSelectionsForSegment(currentSegment).size) {
            // Searches the positions with cyclicFind, starting at the current one, for a segment
            // that still has fewer selections than passengers and has seats. If none is found, the
            // pager stays where it is.
            val nextSegment = (0 until segmentsCount)
                .cyclicFind(currentSegment) { position ->
                    seatmapCartItem.seatSelectionsForSegment(position).size < passengerCount
                            && seatmapSegments?.get(position)?.hasSeats == true
                }
            nextSegment?.let {
                // The delay lets the completed state show before the pager moves. The view may be
                // gone by then, in which case nothing moves.
                view?.postDelayed({ if (view != null) segmentsPager.currentItem = nextSegment }, 500)
            }
        }
    }

    // Keeps only the selections whose bound and segment indices match the given pager position.
    private fun SeatmapAddonCartItem.seatSelectionsForSegment(position: Int) =
        seatSelections.filter {
            it.boundIndex == boundIndexForPosition(position)
                    && it.segmentIndex == segmentIndexForPosition(position)
        }

    private fun setupLegend() {
        legend.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // The slide offset runs from 0 when collapsed to 1 when expanded. At 0.5 the header
            // and content are both half transparent and the arrow is turned -90 degrees. At 1 the
            // header is hidden and the arrow is turned -180 degrees.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                legendHeader.alpha = 1f - slideOffset
                legendContent.alpha = slideOffset
                legendArrow.rotation = -slideOffset * 180
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // no-op
            }
        })

        legendArrow.setOnClickListener {
            val bottomSheetBehaviour = legend.bottomSheetBehavior ?: return@setOnClickListener
            // A tap only acts on the two settled states; while dragging or settling it does
            // nothing.
            when (bottomSheetBehaviour.state) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                    analyticsHideLegend()
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
                    analyticsShowLegend()
                }
            }
        }

        // Collects the seat cells of every deck, cabin and row of all segments and keeps one cell
        // per seat subclass, so the legend lists each seat kind once. It needs seatmapSegments,
        // which is why setupViews runs setupSegments first.
        val cellTypes = seatmapSegments
            ?.map { it.decks }
            ?.flatten()
            ?.map { it.cabins }
            ?.flatten()
            ?.map { it.rows }
            ?.flatten()
            ?.map { it.cells }
            ?.flatten()
            ?.filterIsInstance<SeatmapCell.Seat>()
            ?.distinctBy { it::class }
            ?: emptyList()

        // The cast requires the XML to give this list a LinearLayoutManager; any other manager
        // throws.
        legendHeader.apply {
            (layoutManager as LinearLayoutManager).orientation = RecyclerView.HORIZONTAL
            adapter = LegendAdapterHeader(cellTypes)
        }
        legendContent.apply {
            (layoutManager as LinearLayoutManager).orientation = RecyclerView.VERTICAL
            adapter = LegendAdapterContent(cellTypes)
        }
    }

    internal fun onNextClicked(booking: Booking) {
        // The baggage step comes next when it is offered. Otherwise the cart is submitted here,
        // and the isCreateCartToBackendRunning observer handles the navigation.
        if (booking.hasAvailableBaggageProduct) {
            navigate(R.id.from_checkin_seatmap_to_baggage, arguments)
        } else {
            addonCartViewModel.createCartToBackend(booking, partnerId)
        }
    }

    private fun onDiscardClicked(booking: Booking) {
        booking.availableSeatmapProduct?.let { seatmapProduct ->
            /// for seat discard we have to replace the cart item with the empty version
            val emptySeatmapAddonCartItem = SeatmapAddonCartItem(seatmapProduct, emptyList())
            // Returns the pager to the first segment before the emptied selections are applied.
            segmentsPager.currentItem = 0
            removeFromCart(emptySeatmapAddonCartItem)
        }
    }

    // The dialog is not cancelable, so only Delete or Cancel closes it.
    internal fun setupDiscardDialog(booking: Booking) {
        context?.let { context ->
            AlertDialog.Builder(context, R.style.discardAlertDialog)
                .setMessage(R.string.seat_selections_discard)
                .setCancelable(false)
                .setPositiveButton(R.string.delete) { _, _ ->
                    analyticsClickDiscardYesButton()
                    onDiscardClicked(booking)
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    analyticsClickDiscardNoButton()
                    dialog.cancel()
                }
                .create()
                .show()
        }
    }

    inner class SegmentsAdapter(val bounds: List<SeatmapBound>?) : FragmentStateAdapter(childFragmentManager, lifecycle) {
        /**
         * Computed once for each adapter. setupSegments makes a new adapter on every booking
         * emission.
         */
        private val segmentCount: Int by lazy { bounds?.flatMap { it.segments }?.size ?: 0 }

        override fun getItemCount(): Int = segmentCount
        /**
         * Each page gets the order number and the bound and segment indices for its position, and
         * all pages share one header-hiding scroll listener.
         */
        override fun createFragment(position: Int): Fragment {
            val orderNumber = this@CheckinSeatmapScreen.requiredArgs.orderNumber
            return CheckinSeatmapSegment().also { segmentScreen ->
                segmentScreen.arguments?.orderNumber = orderNumber
                segmentScreen.arguments?.boundIndex = boundIndexForPosition(position)
                segmentScreen.arguments?.segmentIndex = segmentIndexForPosition(position)
                segmentScreen.addOnScrollListener(segmentsViewHeaderHider)
            }
        }
    }

    // Shrinks the segments header while the seat map scrolls down and grows it back when scrolling up
    private val segmentsViewHeaderHider by lazy {
        // Read on first use, when the first page is created, and kept as the header's full height.
        val segmentsViewHeight = segmentsView.layoutHeight
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                segmentsView?.let {
                    // Scrolls of 5 pixels or less are ignored. With a height of 200, a minimum of
                    // 120 and dy of 100, the header shrinks by min(100, 80) = 80 to 120. Growing
                    // back is capped at the saved full height in the same way.
                    if (dy > 5 && it.layoutHeight > it.minimumHeight)
                        it.layoutHeight -= minOf(dy, it.layoutHeight - it.minimumHeight)
                    if (dy < -5 && it.layoutHeight < segmentsViewHeight)
                        it.layoutHeight += minOf(-dy, segmentsViewHeight - it.layoutHeight)
                }
            }
        }
    }
}
