/*
 * Wraps an available extra product as a cart baggage item, building display strings and
 * per-traveler prices from its baggage sell-price list. Each member reads that list again through
 * getSellPriceBaggageList on every access, so nothing is cached. Display strings use only the
 * first entry. Price and markup lookups filter entries by travelerId, while the overridden price
 * and markup pass all entries through getCommonItem.
 */
package com.peltatia.android.model

import com.peltatia.android.common.getCommonItem
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.getSellPriceBaggageList
import com.peltatia.android.graphql.toMarkup
import com.peltatia.android.graphql.toPrice

class BaggageProduct(product: AvailableExtraProductsQuery.AvailableExtraProduct) : CartProduct(product) {
    /**
     * Returns an empty string when the list is null, empty, or starts with a null entry; for
     * example, 2 units of 23 kg give "2×23 kg".
     */
    val quantity: String get() {
        return product.getSellPriceBaggageList()?.firstOrNull()?.let {
            "${it.numberOfUnits}×${it.maxWeight} ${it.weightUnit}"
        } ?: ""
    }

    val maxWeight: String get() {
        return product.getSellPriceBaggageList()?.firstOrNull()?.let {
            "${it.maxWeight}${it.weightUnit}"
        } ?: ""
    }

    val promo: String get() {
        return product.texts.salesAbstract ?: ""
    }

    /**
     * Entries whose price does not convert are dropped, so the result can be shorter than the
     * number of matching travelers.
     */
    fun pricesFor(ids: Iterable<String>): List<Price>? {
        return product.getSellPriceBaggageList()?.filter {
            ids.contains(it?.travelerId)
        }?.mapNotNull { it?.price?.fragments?.priceFragment.toPrice() }
    }

    fun priceFor(id: String): Price? {
        return product.getSellPriceBaggageList()?.firstOrNull {
            it?.travelerId == id
        }?.price?.fragments?.priceFragment.toPrice()
    }

    fun isAvailableForTraveler(id: String): Boolean {
        return product.getSellPriceBaggageList()?.any { it?.travelerId == id } ?: false
    }

    private fun getPrices() =
        product.getSellPriceBaggageList()?.mapNotNull { it?.price?.fragments?.priceFragment.toPrice() }

    val commonPrice: Price?
        get() = getPrices()?.getCommonItem()
    override val price: Price?
        get() = commonPrice

    fun markupsFor(ids: Iterable<String>): List<Price>? {
        return product.getSellPriceBaggageList()?.filter {
            ids.contains(it?.travelerId)
        }?.mapNotNull { it?.price?.fragments?.priceFragment.toMarkup() }
    }

    private fun getMarkups() =
        product.getSellPriceBaggageList()?.mapNotNull { it?.price?.fragments?.priceFragment.toMarkup() }

    override val markup: Price?
        get() = getMarkups()?.getCommonItem()
}
