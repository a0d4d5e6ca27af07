/*
 * Finds the check-in product in extra-products data; a null receiver yields null.
 */
package com.peltatia.android.graphql

const val CODE_CHECK_IN = "CHECK_IN"
val AvailableExtraProductsQuery.Data?.checkin get() = this?.findByCode(CODE_CHECK_IN)
