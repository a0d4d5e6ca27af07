package com.peltatia.android.graphql.fragment

/**
 * A price as the server gives it: the amount to pay and, within it, the markup (booking fee, or a
 * discount when negative).
 */
data class PriceFragment(
    val value: Double,
    val currencyCode: String?,
    val markup: Markup?
) {
    /**
     * Its currencyCode is nullable independently of the price's own.
     */
    data class Markup(
        val value: Double,
        val currencyCode: String?
    )
}
