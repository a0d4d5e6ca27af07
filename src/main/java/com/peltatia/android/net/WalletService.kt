package com.peltatia.android.net

/**
 * The wallet (PayPal) payment service.
 */
interface WalletService {
    /**
     * The client token a wallet checkout is started with.
     */
    data class WalletToken(
        val token: String
    )
}
