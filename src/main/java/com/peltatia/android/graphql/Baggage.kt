/*
 * Extension properties that pick the baggage product out of extra-products data and read its
 * baggage price list.
 */
package com.peltatia.android.graphql

const val CODE_BAGGAGE = "BAGGAGE"
/**
 * A null query result yields null without calling findByCode.
 */
val AvailableExtraProductsQuery.Data?.baggage get() = this?.findByCode(CODE_BAGGAGE)

/**
 * Null when asSellSpecificationBaggageNew is null.
 */
val AvailableExtraProductsQuery.AvailableExtraProduct.sellPriceBaggageList: List<AvailableExtraProductsQuery.SellPriceBaggage>?
    get() = sellSpecification.asSellSpecificationBaggageNew?.sellPriceBaggage
