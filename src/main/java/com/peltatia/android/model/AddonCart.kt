package com.peltatia.android.model

import androidx.annotation.DrawableRes
import com.peltatia.android.R
import java.math.BigDecimal

/**
 * The extra products chosen for one booking before they are ordered.
 */
data class AddonCart(
    val items: List<AddonCartItem>
) {
    /**
     * Sum of the items' prices, in the first priced item's currency.
     */
    val totalPrice: Price
        get() = items.mapNotNull { it.price }.sum() ?: Price(BigDecimal.ZERO, null)
}

/**
 * Null for a null cart or one without seat items. If there are several seat items, only the first
 * counts.
 */
val AddonCart?.seatmapCartItem: SeatmapAddonCartItem?
    get() = this?.items?.filterIsInstance<SeatmapAddonCartItem>()?.firstOrNull()

/**
 * One line of the cart: a product with what was chosen of it.
 */
abstract class AddonCartItem(open val product: CartProduct) {
    // Each item kind supplies its own drawable.
    @get:DrawableRes
    abstract val icon: Int

    open val text: CharSequence
        get() = product.name

    // The product's own price. Items priced per traveler or per seat override it.
    open val price: Price?
        get() = product.price

    open val markup: Price?
        get() = product.markup
}

/**
 * Priced as a single product, so it inherits price and markup unchanged.
 */
data class CheckinAddonCartItem(override val product: SinglePriceProduct) : AddonCartItem(product) {
    override val icon: Int
        get() = R.drawable.ic_online_check_in
}

/**
 * Checked baggage for the given travelers, priced per traveler.
 */
data class BaggageAddonCartItem(
    override val product: BaggageProduct,
    val travelerIds: List<String>
) : AddonCartItem(product) {
    override val icon: Int
        get() = R.drawable.ic_suitcase

    /**
     * Null when pricesFor gives null or nothing. For example, two travelers at 25 each give 50, in
     * the first price's currency.
     */
    override val price: Price?
        get() = product.pricesFor(travelerIds)?.sum()

    /**
     * Summed the same way as price, per traveler.
     */
    override val markup: Price?
        get() = product.markupsFor(travelerIds)?.sum()
}

/**
 * Seats chosen per passenger and flight, priced per seat.
 */
data class SeatmapAddonCartItem(
    override val product: SeatmapProduct,
    val seatSelections: List<SeatSelection>
) : AddonCartItem(product) {
    override val icon: Int
        get() = R.drawable.ic_seating

    /**
     * Seats without a price are skipped. If no seat is priced the result is null, not zero.
     */
    override val price: Price?
        get() = seatSelections.mapNotNull { it.seat.price }.sum()

    /**
     * A seat without a markup adds nothing to the sum.
     */
    override val markup: Price?
        get() = seatSelections.mapNotNull { it.seat.markup }.sum()

    data class SeatSelection(
        val passenger: IPassenger,
        val seat: SeatmapCell.Seat,
        val boundIndex: Int,
        val segmentIndex: Int
    )
}

/**
 * A service bought once for the booking, for the given passengers.
 */
data class SingleServiceAddonCartItem(
    val addon: SinglePriceProduct,
    val passengerIds: List<String>
) : AddonCartItem(addon) {
    /**
     * Compares the code with ProductType names, so any other code gets the default icon.
     */
    override val icon: Int
        get() = when (addon.code) {
            ProductType.BAGGAGE_SERVICE.name -> R.drawable.ic_blue_ribbon_bags
            ProductType.AIRHELP_PLUS.name -> R.drawable.ic_airhelp_plus
            else -> R.drawable.ic_extra_product_default
        }
}

data class CO2CompensationAddonCartItem(override val product: SinglePriceProduct) : AddonCartItem(product) {
    override val icon: Int
        get() = R.drawable.ic_extra_product_default
}

data class FastTrackAddonCartItem(override val product: SinglePriceProduct) : AddonCartItem(product) {
    override val icon: Int
        get() = R.drawable.ic_extra_product_default
}

/**
 * Null for no prices; the currency is the first price's.
 */
private fun List<Price>.sum(): Price? =
    reduceOrNull { total, price -> Price(total.amount + price.amount, total.currency ?: price.currency) }
