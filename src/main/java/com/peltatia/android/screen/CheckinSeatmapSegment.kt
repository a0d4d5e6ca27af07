/*
 * Shows the seat map for one flight segment of a booking, picked by the bound and segment indexes
 * in the arguments, and lets the user assign seats to passengers through the addon cart. Each
 * booking emission rebuilds three parts: a row of passenger views (each view's tag holds its
 * passenger), deck header tabs, and one RecyclerView grid per deck inside a ViewAnimator. Cart
 * emissions then reconcile those views with the stored seat selections. A seat click changes only
 * the cart; the view reflects it when the cart observer fires again. The selected passenger is the
 * passenger view with isSelected set, and seatmapProduct must be set by a booking emission before
 * any cart write can happen.
 */
package com.peltatia.android.screen

import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.view.children
import androidx.core.view.get
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R
import com.peltatia.android.common.analyticsSelectPassengerForSeating
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.cyclicIndexOf
import com.peltatia.android.common.dp
import com.peltatia.android.common.fullContentWidth
import com.peltatia.android.common.getColorCompat
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.layoutWidth
import com.peltatia.android.common.minusIfNotNull
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.plusIfNotNull
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.segmentIndex
import com.peltatia.android.common.setOrAnimateWidth
import com.peltatia.android.common.siblings
import com.peltatia.android.common.valueOrDashes
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.model.Booking
import com.peltatia.android.model.IPassenger
import com.peltatia.android.model.SeatmapAddonCartItem
import com.peltatia.android.model.SeatmapAddonCartItem.SeatSelection
import com.peltatia.android.model.SeatmapCell
import com.peltatia.android.model.SeatmapCell.Seat
import com.peltatia.android.model.SeatmapDeck
import com.peltatia.android.model.SeatmapProduct
import com.peltatia.android.model.SeatmapSegment
import com.peltatia.android.model.format
import com.peltatia.android.model.initials
import com.peltatia.android.model.seatmapCartItem
import com.peltatia.android.model.sortByPassengerId
import com.peltatia.android.model.typeStringId
import java.util.Locale
import kotlin.math.max

class CheckinSeatmapSegment : ScreenWithAddonCart(R.layout.checkin_seatmap_segment) {

    /**
     * Only stored here. It is attached to deck RecyclerViews when they are created in setupDecks,
     * so a listener set after the decks are built reaches no deck until the next booking emission
     * rebuilds them.
     */
    private var onScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Reset on each view creation, so each new view registers its own cart observer exactly once,
     * from inside the booking observer.
     */
    private var addonCartObserved = false
    /**
     * Null until the first booking emission. While it is null, every cart write below does
     * nothing.
     */
    private var seatmapProduct: SeatmapProduct? = null

    /**
     * Makes sure an arguments Bundle exists, so callers can fill it before the fragment is
     * attached.
     */
    init {
        if (arguments == null) {
            arguments = Bundle()
        }
    }

    /**
     * Resolved on each read from the current product, first by the bound index and then by the
     * segment index. It is null when the product or its bounds or segments are null.
     */
    private val seatmapSegment: SeatmapSegment?
        get() = seatmapProduct?.bounds?.
                get(requiredArgs.boundIndex)?.segments?.
                get(requiredArgs.segmentIndex)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val orderNumber = requiredArgs.orderNumber
        addonCartObserved = false
        // The cart observer is registered inside the booking observer on its first emission only;
        // later emissions reapply the current cart. The seat selection steps below always run in the
        // same order. Selections pointing at seats not in this segment are pruned from the cart
        // first. Then the passenger views and deck adapters are refreshed, and finally the
        // surviving seats are written back onto the passenger views.
        observe(bookingViewModel.localBooking(orderNumber)) { booking ->
            booking?.let { setupViews(it) }
            if (!addonCartObserved) {
                addonCartObserved = true
                observe(addonCartViewModel.addonCart(orderNumber)) { addonCart ->
                    applySeatmapCartItem(addonCart?.seatmapCartItem)
                }
            } else {
                // Reads the cart LiveData's current value synchronously, so views rebuilt by a
                // later booking emission show the stored seats at once instead of waiting for a
                // cart emission.
                applySeatmapCartItem(getExistingSeatmapCartItem())
            }
        }
    }

    /**
     * Example: if the cart holds 14C for a passenger in this segment and the rebuilt seat map has
     * no 14C, that selection is invalid. It is removed from the cart, and only the valid
     * selections are restored onto the passenger views.
     */
    private fun applySeatmapCartItem(seatmapCartItem: SeatmapAddonCartItem?) {
        val segmentSelections = getSegmentSeatSelections(seatmapCartItem)
        val validSelections = getValidSeatSelections(segmentSelections)
        // Builds the new cart item from the cart's current value rather than from the
        // seatmapCartItem argument.
        removeSeatSelectionsFromCart(segmentSelections - validSelections)
        updatePassengersView(seatmapCartItem)
        updateDeckAdapters(seatmapCartItem)
        restoreSeatSelections(validSelections)
        advanceToNextPassenger(seatmapCartItem)
    }

    /**
     * Re-renders every passenger view with its seat for this segment only, showing dashes when the
     * passenger has no seat here.
     */
    private fun updatePassengersView(seatmapCartItem: SeatmapAddonCartItem?) {
        requireView().findViewById<LinearLayout>(R.id.passengers).children.forEach {
            val passenger = getPassenger(it)
            val seat = seatmapCartItem?.seatSelections?.getSelectionFor(passenger)?.seat
            setupPassengerView(it, seat)
        }
    }

    /**
     * A selection is valid when its seat equals a cell in any deck of the current segment. When
     * the segment is null, every selection counts as invalid.
     */
    private fun getValidSeatSelections(
        allSelections: List<SeatSelection>
    ) = allSelections.filter { selection ->
        seatmapSegment?.decks?.any { deck ->
            deck.cabins.any { cabin ->
                cabin.rows.any {
                    it.cells.any { it == selection.seat }
                }
            }
        } ?: false
    }

    /**
     * Children without a deckView, such as the empty-segment layout, are skipped through the safe
     * calls and the safe cast.
     */
    private fun updateDeckAdapters(seatmapCartItem: SeatmapAddonCartItem?) {
        val viewAnimator = requireView().findViewById<ViewAnimator>(R.id.deckList)
        viewAnimator.children.forEach {
            val adapter = it.findViewById<RecyclerView>(R.id.deckView)?.adapter as? DeckAdapter
            adapter?.updateSelections(getSegmentSeatSelections(seatmapCartItem))
        }
    }

    /**
     * Selections whose passenger has no view in the row are ignored.
     */
    private fun restoreSeatSelections(seatSelections: List<SeatSelection>) {
        seatSelections.forEach { selection ->
            requireView().findViewById<LinearLayout>(R.id.passengers).
                    children.firstOrNull { getPassenger(it) == selection.passenger }?.let {
                setupPassengerView(it, selection.seat)
            }
        }
    }

    /**
     * Does nothing if there is nothing to remove or the product is not loaded yet.
     */
    private fun removeSeatSelectionsFromCart(invalidSelections: List<SeatSelection>) {
        if(invalidSelections.isEmpty()) return

        seatmapProduct?.let { product ->
            val seatSelections = getExistingSeatmapCartItem()?.seatSelections ?: listOf()
            SeatmapAddonCartItem(product, seatSelections - invalidSelections).let {
                putToCart(it)
            }
        }
    }

    /**
     * Returns an empty list when there is no cart item or it has no selections. Selections for
     * other bounds or segments are dropped.
     */
    private fun getSegmentSeatSelections(seatmapCartItem: SeatmapAddonCartItem?) =
            seatmapCartItem?.seatSelections?.forThisSegment() ?: listOf()

    /**
     * All three containers are cleared before rebuilding, so repeated booking emissions do not
     * duplicate views. The header must be synced after both the header and the decks exist,
     * because it clicks the first tab to show the first deck.
     */
    private fun setupViews(booking: Booking) {
        seatmapProduct = booking.availableSeatmapProduct
        seatmapSegment?.let { segment ->
            requireView().findViewById<LinearLayout>(R.id.passengers).removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.decksHeader).removeAllViews()
            requireView().findViewById<ViewAnimator>(R.id.deckList).removeAllViews()
            setupPassengers(booking, segment)
            setupDecksHeader(segment.deckTitles)
            setupDecks(segment)
            syncDecksHeaderWithDecks()
        }
    }

    private fun setupPassengers(booking: Booking, seatmapSegment: SeatmapSegment) {
        // The passenger row is hidden entirely when the segment has no seats.
        requireView().findViewById<HorizontalScrollView>(R.id.passengersScroll).
            visibleElseGone { seatmapSegment.hasSeats }

        for (passenger in booking.passengers.sortByPassengerId()) {
            requireView().findViewById<LinearLayout>(R.id.passengers).
                    inflateChild(R.layout.checkin_seatmap_passenger_item) { view ->
                setPassenger(view, passenger)
                setupPassengerView(view)
            }
        }

        // Deferred until after layout so that widths can be measured. The view check skips the
        // work if the fragment view has been destroyed in the meantime.
        requireView().findViewById<HorizontalScrollView>(R.id.passengersScroll).post {
            if (view != null) setOnlyOnePassengerFullyVisible()
        }
    }

    /**
     * With no seat, both seat and price show dashes and the check mark and remove action are
     * hidden. Remove always clears the seat of the currently selected passenger view.
     */
    private fun setupPassengerView(passengerView: View, seat: Seat? = null) {
        passengerView.findViewById<TextView>(R.id.passengerInitials).apply {
            text = getPassenger(passengerView).initials
        }

        passengerView.findViewById<TextView>(R.id.passengerNameAndType).apply {
            text = getString(R.string.passenger_name_and_type,
                    getPassenger(passengerView).passengerName.fullName,
                    getType(getPassenger(passengerView)).lowercase(Locale.getDefault()))
        }

        val seatLabel = getString(R.string.seat)
        val priceLabel = getString(R.string.price)

        val seatName = seat?.displayName.valueOrDashes()
        val price = seat?.price?.format().valueOrDashes()

        passengerView.findViewById<TextView>(R.id.passengerSeat).apply {
            text = getString(R.string.label_colon_value, seatLabel, seatName)
        }

        passengerView.findViewById<TextView>(R.id.passengerSeatPrice).apply {
            text = getString(R.string.label_colon_value, priceLabel, price)
        }

        val hasSeat = seat != null

        passengerView.findViewById<ImageView>(R.id.passengerCheckMark).
                visibleElseGone { hasSeat }

        passengerView.findViewById<TextView>(R.id.passengerSeatRemove).run {
            visibleElseGone { hasSeat }
            setOnClickListener { onSeatRemoved() }
        }

        (passengerView as ViewGroup).children.forEach { child ->
            child.layoutWidth = child.fullContentWidth
        }
    }

    private fun getType(passenger: IPassenger) = getString(passenger.typeStringId)

    /**
     * The cast fails for a view whose tag was not set through setPassenger.
     */
    private fun getPassenger(passengerView: View) = passengerView.tag as IPassenger
    private fun setPassenger(passengerView: View, value: IPassenger) { passengerView.tag = value }

    /**
     * Each click listener captures the width computed at this moment. The first passenger is
     * selected without animation.
     */
    private fun setOnlyOnePassengerFullyVisible() {
        var passengerViewWidth = 0

        requireView().findViewById<LinearLayout>(R.id.passengers).children.forEachIndexed { index, it ->
            val selectedViewWidth = calculatePassengerViewWidth(it)
            if (index == 0) {
                passengerViewWidth = selectedViewWidth
            }

            it.setOnClickListener {
                setPassengerViewSelected(it, index, selectedViewWidth, true)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.passengers).let { passengersView ->
            setPassengerViewSelected(passengersView[0], 0,
                passengerViewWidth, animate = false)
        }
    }

    /**
     * Example: with a scroll width of 1000, childCount.dp equal to 9 and two siblings whose
     * initials width is 100 each, the remaining space is 791. A content width of 600 then yields
     * 791, so the selected view fills the rest of the row.
     */
    private fun calculatePassengerViewWidth(passengerView: View): Int {
        val remainingSpace = requireView().findViewById<LinearLayout>(R.id.passengers).let {
            requireView().findViewById<HorizontalScrollView>(R.id.passengersScroll).width - (it.childCount.dp) - (passengerView.siblings?.sumOf { getInitialsWidth(it) } ?: 0)
        }

        return max(passengerView.fullContentWidth, remainingSpace)
    }

    /**
     * Expands the selected view and shrinks every sibling to its initials width, so only one
     * passenger is shown in full. Analytics fire on every selection, including the initial one and
     * the programmatic one from advanceToNextPassenger.
     */
    private fun setPassengerViewSelected(
        selectedView: View,
        index: Int,
        width: Int,
        animate: Boolean
    ) {
        selectedView.isSelected = true
        selectedView.setOrAnimateWidth(width, animate)
        selectedView.siblings?.forEach { sibling ->
            sibling.isSelected = false
            sibling.setOrAnimateWidth(getInitialsWidth(sibling), animate)
        }

        // After 300 ms the row scrolls to bring the selected view into view. The view is looked up
        // again because the fragment view may be gone by then.
        requireView().findViewById<HorizontalScrollView>(R.id.passengersScroll).postDelayed({
            view?.findViewById<HorizontalScrollView>(R.id.passengersScroll)?.requestChildFocus(selectedView, selectedView)
        }, 300)

        analyticsSelectPassengerForSeating(
            requiredArgs.orderNumber,
            index)
    }

    /**
     * Starts from the passenger of the last selection for this segment and asks cyclicIndexOf for
     * a passenger with no seat in this segment. On -1 nothing happens. With no selections, no
     * passenger is chosen.
     */
    private fun advanceToNextPassenger(seatmapCartItem: SeatmapAddonCartItem?) {
        getSegmentSeatSelections(seatmapCartItem).map { it.passenger }.let { passengers ->
            passengers.lastOrNull()?.let { lastSelectedPassenger ->
                val withoutSeat: (IPassenger) -> Boolean = { it !in passengers }
                val index = requireView().findViewById<LinearLayout>(R.id.passengers).children.asSequence().
                    map { getPassenger(it) }.cyclicIndexOf(lastSelectedPassenger) { withoutSeat(it) }

                if (index != -1) {
                    // The click runs the listener installed by setOnlyOnePassengerFullyVisible.
                    // Before that posted setup has run, the click selects nothing.
                    requireView().findViewById<LinearLayout>(R.id.passengers)[index].performClick()
                }
            }
        }
    }

    private fun getInitialsWidth(view: View) = view.findViewById<TextView>(R.id.passengerInitials).layoutWidth

    /**
     * The titles are string resource ids. The header row is hidden when the list is empty.
     */
    private fun setupDecksHeader(deckTitles: List<Int>) {
        requireView().findViewById<LinearLayout>(R.id.decksHeader).
            visibleElseGone { deckTitles.isNotEmpty() }
        deckTitles.forEach { titleResId ->
            requireView().findViewById<LinearLayout>(R.id.decksHeader).
                    inflateChild(R.layout.checkin_seatmap_deck_header_item) { view ->
                view.findViewById<TextView>(R.id.deckHeaderTitle).
                    apply { setText(titleResId) }
            }
        }
    }

    /**
     * Builds one ViewAnimator page per deck when the segment has seats, and otherwise a single
     * empty-state page.
     */
    private fun setupDecks(seatmapSegment: SeatmapSegment) {
        if (seatmapSegment.hasSeats) {
            seatmapSegment.decks.forEach { deck ->
                requireView().findViewById<ViewAnimator>(R.id.deckList).
                        inflateChild(R.layout.checkin_seatmap_deck) { view ->
                    val deckView = view.findViewById<RecyclerView>(R.id.deckView)
                    // Cells are flattened in cabin order and then row order, so adapter positions
                    // follow that order.
                    deckView.adapter = DeckAdapter(requireContext(), deck.cabins.flatMap { it.rows }.flatMap { it.cells }, ::onSeatClicked)
                    (deckView.layoutManager as GridLayoutManager).spanCount = deck.cabins[0].rows[0].cells.size
                    onScrollListener?.let(deckView::addOnScrollListener)
                    setupStickyCabinColumns(deck,
                            deckView,
                            view.findViewById(R.id.stickyColumnLayout))
                }
            }
        } else {
            requireView().findViewById<ViewAnimator>(R.id.deckList).
                    inflateChild(R.layout.checkin_seatmap_segment_empty)
        }
    }

    private fun onSeatClicked(seat: Seat?) {
        updateSeatSelection(seat)
    }

    private fun onSeatRemoved() {
        updateSeatSelection(null)
    }

    /**
     * Does nothing when no passenger is selected or the product is not loaded. Selections for
     * other segments are carried over unchanged.
     */
    private fun updateSeatSelection(seat: Seat?) {
        getActivePassengerView()?.let { passengerView ->
            getPassenger(passengerView).let { passenger ->
                seatmapProduct?.let { product ->
                    val seatSelections = getExistingSeatmapCartItem()?.seatSelections ?: listOf()
                    // A seat already held by anyone in this segment, including the same passenger,
                    // is ignored. A null seat never matches here.
                    if (seatSelections.forThisSegment().any { it.seat == seat }) return

                    // Example: if the passenger holds 10A and clicks 11B, 10A is removed and 11B
                    // is added. If they remove their seat, only the removal applies.
                    val newSeatSelections = seatSelections.
                            minusIfNotNull(seatSelections.getSelectionFor(passenger)).
                            plusIfNotNull(seat?.run {
                                SeatSelection(passenger, this,
                                        boundIndex = requiredArgs.boundIndex,
                                        segmentIndex = requiredArgs.segmentIndex)
                            })
                    // Nothing is written when the list did not change, for example when removing
                    // the seat of a passenger who has none.
                    if (newSeatSelections != seatSelections) {
                        SeatmapAddonCartItem(product, newSeatSelections).let {
                            // An empty selection list removes the item from the cart instead of
                            // storing an empty one.
                            if (it.seatSelections.isEmpty()) {
                                removeFromCart(it)
                            } else {
                                putToCart(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches on both the bound and the segment index from the arguments.
     */
    private fun List<SeatSelection>.forThisSegment(): List<SeatSelection> {
        return filter {
            it.boundIndex == requiredArgs.boundIndex &&
                    it.segmentIndex == requiredArgs.segmentIndex
        }
    }

    /**
     * Only this segment's selection counts, so the same passenger can hold seats on other
     * segments.
     */
    private fun List<SeatSelection>.getSelectionFor(passenger: IPassenger): SeatSelection? {
        return forThisSegment().firstOrNull { it.passenger == passenger }
    }

    /**
     * Returns null until the cart LiveData holds a value.
     */
    private fun getExistingSeatmapCartItem(): SeatmapAddonCartItem? {
        return addonCartViewModel.addonCart(requiredArgs.orderNumber).value?.seatmapCartItem
    }

    /**
     * The selected view is the one marked by setPassengerViewSelected. It returns null before the
     * first selection.
     */
    private fun getActivePassengerView(): View? {
        return requireView().findViewById<LinearLayout>(R.id.passengers).children.find { it.isSelected }
    }

    /**
     * Lazy because reading the colors needs a context. The first access has to happen while the
     * fragment is attached.
     */
    internal val headerTextColorChecked by lazy {
        requireContext().getColorCompat(R.color.checkinSeatmapDecksHeaderLineChecked)
    }
    internal val headerTextColorUnchecked by lazy {
        requireContext().getColorCompat(R.color.checkinSeatmapDecksHeaderLineUnchecked)
    }

    /**
     * Maps the i-th laid-out child back to its cell through its adapter position. Index 0 is the
     * topmost child currently laid out.
     */
    private fun getDataForChildAt(recyclerView: RecyclerView, i: Int): SeatmapCell {
        val adapter = recyclerView.adapter as DeckAdapter
        val position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i))
        return adapter.cells[position]
    }

    /**
     * The header index is used directly as the ViewAnimator child index. Each click recolors every
     * header title, so exactly one tab shows the checked color.
     */
    private fun syncDecksHeaderWithDecks() {
        requireView().findViewById<LinearLayout>(R.id.decksHeader).children.forEachIndexed { index, view ->
            view.setOnClickListener {
                requireView().findViewById<ViewAnimator>(R.id.deckList).displayedChild = index
                requireView().findViewById<LinearLayout>(R.id.decksHeader).children.forEachIndexed { headerIndex, header ->
                    header.isSelected = headerIndex == index
                    header.findViewById<TextView>(R.id.deckHeaderTitle)?.setTextColor(
                        if (headerIndex == index) headerTextColorChecked else headerTextColorUnchecked)
                }
            }
        }

        // Select the default deck header item.
        requireView().findViewById<LinearLayout>(R.id.decksHeader).getChildAt(0)?.performClick()
    }

    /**
     * Inflates one sticky column view per cell of the deck's first row. LiveData tracks which
     * cabin is at the top, and distinctUntilChanged recomputes the visible columns only when that
     * cabin changes. If the top cell belongs to no cabin (index -1), getOrNull returns null and
     * all columns are hidden.
     */
    private fun setupStickyCabinColumns(
        deck: SeatmapDeck,
        decksView: RecyclerView,
        stickyCabinColumns: ViewGroup
    ) {
        deck.cabins[0].rows[0].cells.forEach {
            stickyCabinColumns.inflateChild(R.layout.checkin_seatmap_deck_item)
        }
        val cabinIndexLiveData = MutableLiveData(0)
        observe(cabinIndexLiveData.distinctUntilChanged()) { index ->
            // Show one sticky column per cell of the cabin at the top of the deck
            val cells = deck.cabins.getOrNull(index)?.rows?.firstOrNull()?.cells.orEmpty()
            stickyCabinColumns.children.forEachIndexed { cellIndex, child ->
                child.visibility = if (cellIndex < cells.size) View.VISIBLE else View.GONE
            }
        }

        val cabinCellsPerCabin = deck.cabins.map {
            it.rows.flatMap { row -> row.cells }
        }
        val allCabinCells = cabinCellsPerCabin.flatten()

        // Runs on every draw pass. It finds the cabin of the top child, then checks whether the
        // child straddling the sticky bar's bottom is the first cell of the next cabin. Example:
        // if cabin 0 has 12 cells, the next cabin starts at grid position 12. When that child
        // overlaps, the bar is moved up to sit above it and loses its shadow; otherwise it stays
        // at the top with a 4 dp shadow.
        decksView.onDrawOver {
            val cell = getDataForChildAt(this, 0)
            val index = cabinCellsPerCabin.indexOfFirst { it.contains(cell) }
            cabinIndexLiveData.value = index

            val overlapping = findChildOverlapping(stickyCabinColumns)
            overlapping?.let { overlappingView ->
                val gridPosition = getChildAdapterPosition(overlappingView)
                // For the last cabin there is no next cabin, so indexOf(null) returns -1 and the
                // bar is never pushed.
                val targetIndex = allCabinCells.indexOf(cabinCellsPerCabin.getOrNull(index + 1)?.get(0))
                if (gridPosition == targetIndex) {
                    val top = overlappingView.top - stickyCabinColumns.height
                    stickyCabinColumns.translationY = top.toFloat()
                    stickyCabinColumns.elevation = 0F
                } else {
                    stickyCabinColumns.translationY = 0F
                    stickyCabinColumns.elevation = 4.dp.toFloat()
                }
            }
        }
    }

    /**
     * Wraps the action in an ItemDecoration whose onDrawOver runs after the children are drawn,
     * with the RecyclerView as receiver.
     */
    private fun RecyclerView.onDrawOver(action: RecyclerView.() -> Unit) {
        val recyclerView = this
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                recyclerView.action()
            }
        })
    }

    /**
     * Finds the first child whose top is at or above the given view's bottom and whose bottom lies
     * below it, meaning the child crossing that view's bottom edge.
     */
    private fun ViewGroup.findChildOverlapping(view: View): View? {
        return children.find {
            it.bottom > view.bottom && it.top <= view.bottom
        }
    }

    /**
     * The listener is added to the decks this segment shows.
     */
    fun addOnScrollListener(l: RecyclerView.OnScrollListener) {
        // A later call replaces the earlier listener for decks created afterwards.
        onScrollListener = l
    }
}
