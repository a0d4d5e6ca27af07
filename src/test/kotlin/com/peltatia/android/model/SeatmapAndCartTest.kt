/*
 * Builds the seat map product from the demo extra products and flight bounds, then checks the
 * laid-out deck cells, the mapping of a flat segment position to bound and segment indices, and
 * the prices the add-on cart sums from its items.
 */
package com.peltatia.android.model

import com.peltatia.android.demo.getDemoAvailableExtraProducts
import com.peltatia.android.demo.getDemoFlightData
import com.peltatia.android.graphql.AvailableExtraProductsQuery.AsSellSpecificationBaggageNew
import com.peltatia.android.graphql.AvailableExtraProductsQuery.SellSpecification
import com.peltatia.android.graphql.baggage
import com.peltatia.android.graphql.seatmap
import com.peltatia.android.model.BoundaryComponent.Exit
import com.peltatia.android.model.BoundaryComponent.Wall
import com.peltatia.android.model.BoundaryComponent.Wing
import com.peltatia.android.model.SeatmapCell.Aisle
import com.peltatia.android.model.SeatmapCell.Blank
import com.peltatia.android.model.SeatmapCell.Boundary
import com.peltatia.android.model.SeatmapCell.Column
import com.peltatia.android.model.SeatmapCell.Seat
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SeatmapAndCartTest {

    private val number = OrderNumber("TEST123")
    private val flightData = getDemoFlightData(AccessToken("AccessToken_TEST123"))
    private val products = getDemoAvailableExtraProducts(number)
    private val seatmap = SeatmapProduct(products.seatmap!!, flightData.bounds)

    @Test
    fun deckIsLaidOutWithColumnsAislesWallsAndSeatClasses() {
        // The demo's first flight has one deck with one cabin; row 0 is the header of column
        // letters, with an aisle between B and C and a blank cell at each end.
        val rows = seatmap.bounds[0].segments[0].decks.single().cabins.single().rows
        assertEquals(listOf(Blank.Empty, Column("A"), Column("B"), Aisle(0), Column("C"), Column("D"), Blank.Empty), rows[0].cells)

        // Seat rows keep the header's seven cells, with the aisle in the same fourth cell, and 1C
        // is already reserved.
        val firstRow = rows[1].cells
        assertEquals(7, firstRow.size)
        assertTrue(firstRow[1] is Seat.Front)
        assertEquals(Aisle(1), firstRow[3])
        assertTrue(firstRow[4] is Seat.Reserved)
        assertEquals("1C", (firstRow[4] as Seat).displayName)

        // rows 2 to 4 are over the wing, row 3 also an exit row
        assertEquals(listOf(Wall, Wing.Begin), (rows[2].cells.first() as Boundary.Left).components)
        assertEquals(listOf(Wall, Wing.Middle, Exit), (rows[3].cells.last() as Boundary.Right).components)
        assertEquals(listOf(Wall, Wing.End), (rows[4].cells.first() as Boundary.Left).components)
        assertTrue(rows[3].cells[1] is Seat.Legspace)
    }

    @Test
    fun segmentPositionsCountOverAllBoundsAndCartSumsItsItems() {
        // two flights out, one back
        assertEquals(listOf(2, 1), seatmap.bounds.map { it.segments.size })
        // Positions count across bounds: the outbound holds positions 0 and 1, so position 2 is
        // the return bound's first segment, and 3 falls past the end and yields -1 to -1.
        assertEquals(1 to 0, seatmap.bounds.getIndicesOfSegmentPosition(2))
        assertEquals(-1 to -1, seatmap.bounds.getIndicesOfSegmentPosition(3))

        val (anna, leo) = flightData.passengers
        val seats = seatmap.bounds[0].segments[0].decks[0].cabins[0].rows[1].cells.filterIsInstance<Seat>()
        val seatItem = SeatmapAddonCartItem(
            seatmap,
            listOf(
                SeatmapAddonCartItem.SeatSelection(anna, seats[0], 0, 0),
                SeatmapAddonCartItem.SeatSelection(leo, seats[1], 1, 0)
            )
        )
        val baggageItem = BaggageAddonCartItem(BaggageProduct(products.baggage!!), listOf(leo.travelerId))

        // The cart total of 55 is the seat item's 30 plus the baggage's 25; the 2.5 markup is not
        // added to the total.
        assertEquals(Price(BigDecimal("30.0"), "EUR"), seatItem.price)
        assertEquals(Price(BigDecimal("25.0"), "EUR"), baggageItem.price)
        assertEquals(Price(BigDecimal("2.5"), "EUR"), baggageItem.markup)
        assertEquals(Price(BigDecimal("55.0"), "EUR"), AddonCart(listOf(seatItem, baggageItem)).totalPrice)
        // The seat map item is found wherever it sits in the list.
        assertEquals(seatItem, AddonCart(listOf(baggageItem, seatItem)).seatmapCartItem)

        // baggage offered with no price yet reads no quantity and no weight
        val unpriced = BaggageProduct(products.baggage!!.copy(sellSpecification = SellSpecification(AsSellSpecificationBaggageNew(emptyList()))))
        // A sell specification with an empty list gives the product no price to read, and both
        // quantity and maximum weight come back as empty strings.
        assertEquals("" to "", unpriced.quantity to unpriced.maxWeight)
    }
}
