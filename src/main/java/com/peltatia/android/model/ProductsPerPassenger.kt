/*
 * Wraps a list of products as the IProductsPerPassenger implementation.
 */
package com.peltatia.android.model

data class ProductsPerPassenger(
    override val products: List<Product>
) : IProductsPerPassenger
