package com.peltatia.android.graphql

import com.peltatia.android.graphql.fragment.PriceFragment
import com.peltatia.android.model.Price
import java.math.BigDecimal

/**
 * BigDecimal.valueOf goes through the Double's decimal string, so 12.1 stays 12.1 instead of the
 * long binary expansion.
 */
fun PriceFragment?.toPrice(): Price? =
    this?.let { Price(BigDecimal.valueOf(it.value), it.currencyCode) }

/**
 * Null when the fragment or its markup is null. A negative markup stays negative.
 */
fun PriceFragment?.toMarkup(): Price? =
    this?.markup?.let { Price(BigDecimal.valueOf(it.value), it.currencyCode) }

/**
 * Price of a product sold at one price; null when the product has none.
 */
val AvailableExtraProductsQuery.AvailableExtraProduct.singlePrice: Price?
    get() = price?.fragments?.priceFragment.toPrice()

val AvailableExtraProductsQuery.AvailableExtraProduct.singleMarkup: Price?
    get() = price?.fragments?.priceFragment.toMarkup()
