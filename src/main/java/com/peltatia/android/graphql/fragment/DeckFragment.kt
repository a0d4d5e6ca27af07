package com.peltatia.android.graphql.fragment

import com.peltatia.android.graphql.type.SeatCharacteristic

/**
 * One deck of a seat map: cabins of rows, each row one seat entry per column of its cabin.
 */
data class DeckFragment(
    val cabins: List<Cabin>
) {
    /**
     * Without column details the list defaults to empty, so seats get no WINDOW or AISLE type.
     */
    data class Cabin(
        val sellSeatMapColumnDetails: List<SellSeatMapColumnDetail> = emptyList(),
        val rows: List<Row>
    )

    /**
     * type is WINDOW, CENTER, AISLE or AISLE_AND_WINDOW.
     */
    data class SellSeatMapColumnDetail(
        val column: String,
        val type: String?
    )

    /**
     * A seat's position in sellSeatMapSeats ties it to the cabin's column. Entries are nullable.
     */
    data class Row(
        val rowNumber: Int,
        val sellSeatMapSeats: List<SellSeatMapSeat?>,
        val characteristics: List<String>?
    )

    /**
     * type is NORMAL, EMPTY, GALLEY, STAIRS or TOILET; name is the seat's label, e.g. "12A".
     */
    data class SellSeatMapSeat(
        val id: String?,
        val name: String?,
        val type: String,
        val isBookable: Boolean?,
        val mainCharacteristic: SeatCharacteristic?,
        val price: Price?
    )

    /**
     * This type is distinct from AvailableExtraProductsQuery.Price, although both wrap a
     * PriceFragment.
     */
    data class Price(
        val fragments: Fragments
    ) {
        data class Fragments(
            val priceFragment: PriceFragment
        )
    }
}
