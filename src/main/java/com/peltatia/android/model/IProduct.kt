/*
 * Describes a product by type, code and text, with purchase and inclusion flags. isNewlyAdded is
 * false unless overridden.
 */
package com.peltatia.android.model

interface IProduct {
    val type: ProductType
    val name: CharSequence
    val details: CharSequence
    val isPurchased: Boolean
    val isIncluded: Boolean
    val isNewlyAdded: Boolean
        get() = false
    val code: String
}
