package com.peltatia.android.graphql.fragment

/**
 * Result of paying the add-on cart with a wallet (PayPal): status SUCCESS or FAILED.
 */
data class WalletPaymentResponseFragment(
    val status: String,
    val orderId: String?
)
