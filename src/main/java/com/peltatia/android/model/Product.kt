package com.peltatia.android.model

/**
 * A product of the booking, for one passenger on one segment or for the whole reservation.
 */
data class Product(
    override val type: ProductType,
    override val name: String,
    override val details: String,
    override val isPurchased: Boolean,
    override val isIncluded: Boolean,
    override val code: String
) : IProduct
