package com.peltatia.android.model

import androidx.annotation.StringRes
import com.peltatia.android.R
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.emptySeatmapSegment
import com.peltatia.android.graphql.fragment.DeckFragment
import com.peltatia.android.graphql.getSegmentById
import com.peltatia.android.graphql.hasSeats
import com.peltatia.android.graphql.isAisle
import com.peltatia.android.graphql.isAisleAndWindow
import com.peltatia.android.graphql.isExitRow
import com.peltatia.android.graphql.isWingRow
import com.peltatia.android.graphql.toMarkup
import com.peltatia.android.graphql.toPrice
import com.peltatia.android.graphql.toSeatmapCell

/**
 * The seat maps of one bound, one per flight; a flight the seat map does not cover gets an empty
 * one.
 */
class SeatmapBound(sellSeatMapBound: AvailableExtraProductsQuery.SellSeatMapBound?, bound: Bound) {
    /**
     * Seat maps are matched by flight index. A flight without an index or a match gets an empty
     * map, so segments stays index-aligned with bound.flightSegments.
     */
    val segments: List<SeatmapSegment> = bound.flightSegments.map { flightSegment ->
        SeatmapSegment(
            flightSegment.flightInformation.flightIndex
                ?.let { sellSeatMapBound?.getSegmentById(it) }
                ?: emptySeatmapSegment()
        )
    }
}

/**
 * The seat map of one flight: its decks that have seats, main deck first.
 */
class SeatmapSegment(segment: AvailableExtraProductsQuery.AsSellSeatMapSegmentNew) {
    /**
     * Decks without seats are dropped before titles are taken, so deckTitles and decks stay
     * aligned by index.
     */
    private val titledDecks: List<Pair<Int, SeatmapDeck>> = listOf(
        R.string.main_deck to segment.mainDeck.fragments.deckFragment,
        R.string.upper_deck to segment.upperDeck.fragments.deckFragment,
        R.string.lower_deck to segment.lowerDeck.fragments.deckFragment
    ).filter { it.second.hasSeats }.map { (title, deck) -> title to SeatmapDeck(deck) }

    /**
     * Taken from the whole segment, not from the decks kept above.
     */
    val hasSeats: Boolean = segment.hasSeats

    val decks: List<SeatmapDeck> = titledDecks.map { it.second }

    /**
     * One title per deck, only when there is more than one deck to choose from.
     */
    @StringRes
    val deckTitles: List<Int> = if (titledDecks.size > 1) titledDecks.map { it.first } else emptyList()
}

/**
 * A deck laid out as a grid: per cabin, a row of column names, then one row per seat row with the
 * cabin walls left and right and an aisle cell, numbered with the row, between aisle seats.
 */
class SeatmapDeck(deck: DeckFragment) {
    val cabins: List<Cabin> = deck.cabins.map { cabin -> Cabin(cabinRows(cabin)) }

    class Cabin(val rows: List<Row>)

    class Row(val cells: List<SeatmapCell>)

    private fun cabinRows(cabin: DeckFragment.Cabin): List<Row> {
        val columns = cabin.sellSeatMapColumnDetails
        // An aisle runs after column i when it and the next column are aisle seats and i closes
        // a block (an odd count of aisle seats so far), e.g. C|D in ABC DEF, A|D and G|K in A DG K.
        var aisleSeats = 0
        val aisleAfter = columns.indices.map { i ->
            val aisle = columns[i].isAisle() || columns[i].isAisleAndWindow()
            if (aisle) aisleSeats++
            aisle && aisleSeats % 2 == 1 &&
                    columns.getOrNull(i + 1).let { it.isAisle() || it.isAisleAndWindow() }
        }
        /**
         * Adds the aisle cell after each cell whose column has an aisle after it. Header and seat
         * rows go through the same aisleAfter, so their aisles line up.
         */
        fun withAisles(cells: List<SeatmapCell>, aisle: SeatmapCell) = cells.flatMapIndexed { i, cell ->
            if (aisleAfter.getOrElse(i) { false }) listOf(cell, aisle) else listOf(cell)
        }

        /**
         * The empty cells at both ends stand above each row's left and right wall cells. The
         * header's aisle is numbered 0.
         */
        val header = Row(
            listOf<SeatmapCell>(SeatmapCell.Blank.Empty) +
                    withAisles(columns.map { SeatmapCell.Column(it.column) }, SeatmapCell.Aisle(0)) +
                    SeatmapCell.Blank.Empty
        )
        var wingRowsBefore = 0
        /**
         * Counted first, so the last wing row can be told from the middle ones.
         */
        val wingRowsTotal = cabin.rows.count { it.isWingRow() }
        val rows = cabin.rows.map { row ->
            val components = when {
                row.isWingRow() -> {
                    wingRowsBefore++
                    when (wingRowsBefore) {
                        1 -> BoundaryComponent.Wing.Begin
                        wingRowsTotal -> BoundaryComponent.Wing.End
                        else -> BoundaryComponent.Wing.Middle
                    }.let { listOf(BoundaryComponent.Wall, it) }
                }
                else -> listOf(BoundaryComponent.Wall)
            } + if (row.isExitRow()) listOf(BoundaryComponent.Exit) else emptyList()
            // One cell per column: a missing seat becomes Empty and seats beyond the columns are
            // left out, so every row has as many cells as the header.
            val seats = columns.indices.map { i ->
                row.sellSeatMapSeats.getOrNull(i)?.toSeatmapCell() ?: SeatmapCell.Blank.Empty
            }
            // Both walls of a row get the same component list.
            Row(
                listOf<SeatmapCell>(SeatmapCell.Boundary.Left(components)) +
                        withAisles(seats, SeatmapCell.Aisle(row.rowNumber)) +
                        SeatmapCell.Boundary.Right(components)
            )
        }
        return listOf(header) + rows
    }
}

sealed class SeatmapCell {
    object Toilet : SeatmapCell()

    sealed class Blank : SeatmapCell() {
        object Empty : Blank()
        object Galley : Blank()
        object Stairs : Blank()
    }

    data class Column(val columnName: String) : SeatmapCell()

    /**
     * The aisle of a row, labelled with the row number; 0 in the header row.
     */
    data class Aisle(val row: Int) : SeatmapCell()

    sealed class Boundary(val components: List<BoundaryComponent>) : SeatmapCell() {
        class Left(components: List<BoundaryComponent>) : Boundary(components)
        class Right(components: List<BoundaryComponent>) : Boundary(components)
    }

    sealed class Seat(val seat: DeckFragment.SellSeatMapSeat) : SeatmapCell() {
        val displayName: String
            get() = seat.name.orEmpty()

        val price: Price?
            get() = seat.price?.fragments?.priceFragment.toPrice()

        val markup: Price?
            get() = seat.price?.fragments?.priceFragment.toMarkup()

        /**
         * Equal only for the same subclass and the same seat data, so one seat as Standard and as
         * Legspace differs.
         */
        override fun equals(other: Any?): Boolean =
            other != null && other::class == this::class && (other as Seat).seat == seat

        override fun hashCode(): Int = seat.hashCode()

        class Standard(seat: DeckFragment.SellSeatMapSeat) : Seat(seat)
        class Legspace(seat: DeckFragment.SellSeatMapSeat) : Seat(seat)
        class Front(seat: DeckFragment.SellSeatMapSeat) : Seat(seat)
        class Economy(seat: DeckFragment.SellSeatMapSeat) : Seat(seat)
        class Reserved(seat: DeckFragment.SellSeatMapSeat) : Seat(seat)
    }
}

/**
 * What a cabin wall shows next to a row.
 */
sealed class BoundaryComponent {
    object Wall : BoundaryComponent()
    object Exit : BoundaryComponent()

    sealed class Wing : BoundaryComponent() {
        object Begin : Wing()
        object Middle : Wing()
        object End : Wing()
    }
}

/**
 * Bound and segment index of the position-th segment counted over all bounds; (-1, -1) past the
 * end.
 */
fun List<SeatmapBound>?.getIndicesOfSegmentPosition(position: Int): Pair<Int, Int> {
    // Example: bounds of 2 and 3 segments give (1, 1) for position 3 and (-1, -1) for position 5.
    // A null list also gives (-1, -1).
    var remaining = position
    this?.forEachIndexed { boundIndex, bound ->
        if (remaining < bound.segments.size) return boundIndex to remaining
        remaining -= bound.segments.size
    }
    return -1 to -1
}
