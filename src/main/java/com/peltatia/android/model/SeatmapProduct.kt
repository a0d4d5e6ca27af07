/*
 * A seat-selection cart product that pairs each flight bound with the query's seatmap bound at the
 * same index. It reports price and markup through getCommonItem over the prices of every seat in
 * every segment, deck, cabin, row and cell.
 */
package com.peltatia.android.model

import com.peltatia.android.common.getCommonItem
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.seatmapBounds

class SeatmapProduct(
    product: AvailableExtraProductsQuery.AvailableExtraProduct,
    private val flightBounds: List<Bound>
) : CartProduct(product, null) {

    /**
     * Lazy, so the full seat walk runs at most once per instance, even though bounds is rebuilt on
     * each access.
     */
    private val commonPrice: Price? by lazy { prices.getCommonItem() }
    private val commonMarkup: Price? by lazy { markups.getCommonItem() }

    override val price: Price? get() = commonPrice
    override val markup: Price? get() = commonMarkup

    /**
     * Reads the segment's origin and destination straight from flightBounds; an out-of-range index
     * throws.
     */
    fun ondOf(boundIndex: Int, segmentIndex: Int): Pair<SegmentPoint, SegmentPoint> {
        return flightBounds[boundIndex].flightSegments[segmentIndex].ond
    }

    val bounds: List<SeatmapBound> get() = flightBounds.mapIndexed { i, bound ->
        SeatmapBound(product.seatmapBounds?.get(i), bound)
    }

    /**
     * mapNotNull drops seats that have no price, so this list is empty when no seat carries one.
     */
    private val prices get() = bounds.flatMap { it.segments }
        .flatMap { it.decks }.flatMap { it.cabins }.flatMap { it.rows }.flatMap { it.cells }
        .filterIsInstance<SeatmapCell.Seat>().mapNotNull { it.price }

    private val markups get() = bounds.flatMap { it.segments }
        .flatMap { it.decks }.flatMap { it.cabins }.flatMap { it.rows }.flatMap { it.cells }
        .filterIsInstance<SeatmapCell.Seat>().mapNotNull { it.markup }
}
