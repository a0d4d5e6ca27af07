package com.peltatia.android.graphql.fragment

/**
 * Result of paying the add-on cart by card: status SUCCESS, FAILED or REDIRECT, where REDIRECT comes
 * with the 3-D Secure page to open.
 */
data class AddonPaymentResponseFragment(
    val status: String,
    val orderId: String?,
    val redirectUrl: String?
)
