/*
 * Groups the products that belong to one passenger.
 */
package com.peltatia.android.model

interface IProductsPerPassenger {
    val products: List<IProduct>
}
