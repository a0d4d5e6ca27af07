/*
 * Pairs each current product of a passenger with the earlier product of the same code, as
 * ProductDiff items.
 */
package com.peltatia.android.screen

import android.content.Context
import com.peltatia.android.model.IProduct
import com.peltatia.android.model.IProductsPerPassenger

class ProductsPerPassengerDiff(
    private val new: IProductsPerPassenger,
    private val old: IProductsPerPassenger?,
    private val context: Context?
) : IProductsPerPassenger {
    /**
     * The list is rebuilt on every read, and null is passed where old is null or holds no matching
     * code.
     */
    override val products: List<IProduct>
        get() = new.products.map { product ->
            ProductDiff(
                product,
                old?.products?.find { old -> old.code == product.code },
                context
            )
        }
}
