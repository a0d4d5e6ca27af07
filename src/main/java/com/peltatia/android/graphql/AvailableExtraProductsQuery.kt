package com.peltatia.android.graphql

import com.peltatia.android.graphql.fragment.DeckFragment
import com.peltatia.android.graphql.fragment.PriceFragment

/**
 * The extra products (check-in, seats, baggage, single services) a booking can still buy.
 */
class AvailableExtraProductsQuery {

    /**
     * Products the booking can no longer buy are absent from the list, so lookups by code return
     * null for them.
     */
    data class Data(
        val availableExtraProducts: List<AvailableExtraProduct>
    )

    /**
     * code tells the product (CHECK_IN, SEATING_SEATMAP, BAGGAGE, ...); price is set for products
     * sold at one price, sellSpecification for those priced per traveler or per seat.
     */
    data class AvailableExtraProduct(
        val code: String,
        val texts: Texts,
        val price: Price?,
        val sellSpecification: SellSpecification
    )

    data class Texts(
        val name: String?,
        val salesAbstract: String?
    )

    data class Price(
        val fragments: Fragments
    ) {
        data class Fragments(
            val priceFragment: PriceFragment
        )
    }

    /**
     * At most one of the variants is set, after the product's kind.
     */
    data class SellSpecification(
        val asSellSpecificationBaggageNew: AsSellSpecificationBaggageNew? = null,
        val asSellSpecificationSeatingSeatMapNew: AsSellSpecificationSeatingSeatMapNew? = null
    )

    /**
     * Set only for baggage products; holds one offer per traveler.
     */
    data class AsSellSpecificationBaggageNew(
        val sellPriceBaggage: List<SellPriceBaggage>
    )

    /**
     * Every field is nullable, so an offer may come without a traveler id, a weight or a price.
     */
    data class SellPriceBaggage(
        val travelerId: String?,
        val numberOfUnits: Int?,
        val maxWeight: Int?,
        val weightUnit: String?,
        val price: Price?
    )

    /**
     * A null list means the product carries no seat map at all.
     */
    data class AsSellSpecificationSeatingSeatMapNew(
        val sellSeatMapBounds: List<SellSeatMapBound>?
    )

    /**
     * Seats are nested as bound, then segment, then deck.
     */
    data class SellSeatMapBound(
        val sellSeatMapSegments: List<SellSeatMapSegment>
    )

    /**
     * A null asSellSeatMapSegmentNew leaves the segment without decks.
     */
    data class SellSeatMapSegment(
        val asSellSeatMapSegmentNew: AsSellSeatMapSegmentNew?
    )

    /**
     * id is the flight segment's id (its flightIndex).
     */
    data class AsSellSeatMapSegmentNew(
        val id: String,
        val characteristics: List<String>?,
        val mainDeck: MainDeck,
        val lowerDeck: LowerDeck,
        val upperDeck: UpperDeck
    )

    /**
     * Each deck has its own wrapper type, so the three decks stay distinct types even though they
     * hold the same DeckFragment.
     */
    data class MainDeck(val fragments: Fragments) {
        data class Fragments(val deckFragment: DeckFragment)
    }

    data class LowerDeck(val fragments: Fragments) {
        data class Fragments(val deckFragment: DeckFragment)
    }

    data class UpperDeck(val fragments: Fragments) {
        data class Fragments(val deckFragment: DeckFragment)
    }
}

/**
 * Codes must match exactly, case included. Returns the first match, or null on an empty list or no
 * match.
 */
fun AvailableExtraProductsQuery.Data.findByCode(code: String): AvailableExtraProductsQuery.AvailableExtraProduct? =
    availableExtraProducts.firstOrNull { it.code == code }

/** The function form of Baggage.kt's sellPriceBaggageList, as BaggageProduct calls it. */
fun AvailableExtraProductsQuery.AvailableExtraProduct.getSellPriceBaggageList() = sellPriceBaggageList
