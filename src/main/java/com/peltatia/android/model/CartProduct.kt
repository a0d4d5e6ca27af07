package com.peltatia.android.model

import com.peltatia.android.graphql.AvailableExtraProductsQuery

/**
 * An extra product that can go into the add-on cart, priced by its kind. displayName, when given,
 * replaces the product's own name.
 */
abstract class CartProduct(
    protected val product: AvailableExtraProductsQuery.AvailableExtraProduct,
    private val displayName: String? = null
) {
    val code: String
        get() = product.code

    /**
     * Falls back to the text name, then to the code, so it is never null.
     */
    val name: String
        get() = displayName ?: product.texts.name ?: product.code

    abstract val price: Price?
    abstract val markup: Price?
}
