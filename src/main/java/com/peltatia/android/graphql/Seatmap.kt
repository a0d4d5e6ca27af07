/*
 * Extension helpers that find the seat map product in an AvailableExtraProductsQuery result and
 * convert its GraphQL types into app model types. The hasSeats chain walks bound, segment, deck,
 * cabin and row, and treats a null at any level as having no seats. A product therefore counts as
 * having seats only when some row holds a non-null seat entry. Seat fragments become SeatmapCell
 * values by their type and, for bookable normal seats, by their main characteristic.
 */
package com.peltatia.android.graphql

import com.peltatia.android.graphql.fragment.DeckFragment
import com.peltatia.android.graphql.type.SeatCharacteristic
import com.peltatia.android.model.SeatmapCell
import com.peltatia.android.model.SeatmapDeck

/**
 * Product code that findByCode matches to pick the seat map out of the available extras.
 */
const val CODE_SEATMAP = "SEATING_SEATMAP"

val AvailableExtraProductsQuery.Data?.seatmap: AvailableExtraProductsQuery.AvailableExtraProduct?
    get() = this?.findByCode(CODE_SEATMAP)

/**
 * Null if the product, its sell specification or its SeatingSeatMapNew form is absent.
 */
val AvailableExtraProductsQuery.AvailableExtraProduct?.seatmapBounds: List<AvailableExtraProductsQuery.SellSeatMapBound>?
    get()  = this?.sellSpecification?.asSellSpecificationSeatingSeatMapNew?.sellSeatMapBounds

val AvailableExtraProductsQuery.AvailableExtraProduct?.hasSeats: Boolean
    get() = this?.seatmapBounds?.any { it.hasSeats } ?: false

val AvailableExtraProductsQuery.SellSeatMapBound?.hasSeats: Boolean
    get() = this?.sellSeatMapSegments?.any { it.hasSeats } ?: false

val AvailableExtraProductsQuery.SellSeatMapSegment?.hasSeats: Boolean
    get() = this?.asSellSeatMapSegmentNew?.hasSeats ?: false

val AvailableExtraProductsQuery.AsSellSeatMapSegmentNew?.hasSeats: Boolean
    get() = this?.decks?.any { it.hasSeats } ?: false

/**
 * Lists the main, upper and lower decks, so a seat on any one of them makes the segment count as
 * having seats.
 */
private val AvailableExtraProductsQuery.AsSellSeatMapSegmentNew.decks: List<DeckFragment>
    get() = listOf(mainDeck.fragments.deckFragment, upperDeck.fragments.deckFragment, lowerDeck.fragments.deckFragment)

val DeckFragment?.hasSeats: Boolean
    get() = this?.cabins?.any { it.hasSeats } ?: false

val DeckFragment.Cabin?.hasSeats: Boolean
    get() = this?.rows?.any { it.hasSeats } ?: false

/**
 * An empty list, or a list holding only nulls, gives false.
 */
val DeckFragment.Row?.hasSeats: Boolean
    get() = this?.sellSeatMapSeats?.any { it != null } ?: false

/**
 * The first segment with a matching id wins, and the result is null if no segment matches or the
 * match lacks the new segment form.
 */
fun AvailableExtraProductsQuery.SellSeatMapBound.getSegmentById(id: String): AvailableExtraProductsQuery.AsSellSeatMapSegmentNew? =
    sellSeatMapSegments.firstOrNull { it.id == id }?.asSellSeatMapSegmentNew

val AvailableExtraProductsQuery.SellSeatMapSegment?.id: String?
    get() = this?.asSellSeatMapSegmentNew?.id

/**
 * Has no characteristics and only decks without cabins, so hasSeats on it is false.
 */
fun emptySeatmapSegment(): AvailableExtraProductsQuery.AsSellSeatMapSegmentNew {
    // All three decks share the same empty deck
    val fragment = DeckFragment(cabins = emptyList())
    return AvailableExtraProductsQuery.AsSellSeatMapSegmentNew(
        id = "",
        characteristics = null,
        mainDeck = AvailableExtraProductsQuery.MainDeck(
            fragments = AvailableExtraProductsQuery.MainDeck.Fragments(fragment)
        ),
        lowerDeck = AvailableExtraProductsQuery.LowerDeck(
            fragments = AvailableExtraProductsQuery.LowerDeck.Fragments(fragment)
        ),
        upperDeck = AvailableExtraProductsQuery.UpperDeck(
            fragments = AvailableExtraProductsQuery.UpperDeck.Fragments(fragment)
        )
    )
}

/**
 * All three deck kinds wrap their shared deck fragment in the same way.
 */
fun AvailableExtraProductsQuery.MainDeck.toDeck(): SeatmapDeck = SeatmapDeck(fragments.deckFragment)

fun AvailableExtraProductsQuery.UpperDeck.toDeck(): SeatmapDeck = SeatmapDeck(fragments.deckFragment)

fun AvailableExtraProductsQuery.LowerDeck.toDeck(): SeatmapDeck = SeatmapDeck(fragments.deckFragment)

fun DeckFragment.SellSeatMapColumnDetail?.isAisle(): Boolean = this?.type == "AISLE"

/**
 * isAisle returns false for this type, so callers must check both kinds to find every aisle
 * column.
 */
fun DeckFragment.SellSeatMapColumnDetail?.isAisleAndWindow(): Boolean = this?.type == "AISLE_AND_WINDOW"

/**
 * Any unknown type falls back to Blank.Empty.
 */
fun DeckFragment.SellSeatMapSeat.toSeatmapCell(): SeatmapCell = when (this.type) {
    "EMPTY" -> SeatmapCell.Blank.Empty
    "GALLEY" -> SeatmapCell.Blank.Galley
    "STAIRS" -> SeatmapCell.Blank.Stairs
    "TOILET" -> SeatmapCell.Toilet

    // For seats, we need to do some extra work here
    "NORMAL" -> {
        // A null isBookable is treated as bookable. For example, a NORMAL seat with a null
        // isBookable and LEG_SPACE becomes Legspace.
        if (this.isBookable == false) SeatmapCell.Seat.Reserved(this)
        else when (this.mainCharacteristic) {
            SeatCharacteristic.LEG_SPACE -> SeatmapCell.Seat.Legspace(this)
            SeatCharacteristic.FRONT_OF_CABIN -> SeatmapCell.Seat.Front(this)
            SeatCharacteristic.ECONOMY_COMFORT -> SeatmapCell.Seat.Economy(this)
            else -> SeatmapCell.Seat.Standard(this)
        }
    }

    else -> SeatmapCell.Blank.Empty
}

/* ROW */

fun DeckFragment.Row.isExitRow(): Boolean = hasCharacteristic("EXIT_ROW")

fun DeckFragment.Row.isWingRow(): Boolean = hasCharacteristic("OVER_WING_ROW")

/**
 * A null characteristics list gives false, and matching uses exact string equality.
 */
private fun DeckFragment.Row.hasCharacteristic(characteristic: String) =
    characteristics?.contains(characteristic) == true
