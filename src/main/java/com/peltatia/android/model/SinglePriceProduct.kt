/*
 * Cart product whose price and markup come from the single-price values of an available extra
 * product, read on each access.
 */
package com.peltatia.android.model

import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.singleMarkup
import com.peltatia.android.graphql.singlePrice

class SinglePriceProduct(product: AvailableExtraProductsQuery.AvailableExtraProduct): CartProduct(product, null) {

    override val price get() = product.singlePrice

    override val markup get() = product.singleMarkup
}
