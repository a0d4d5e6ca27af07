package com.peltatia.android.net

import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The wallet (PayPal) payment service.
 */
interface WalletService {
    /**
     * A client token for paying the booking's add-ons with the wallet.
     */
    @POST("token")
    suspend fun getWalletToken(@Header("Authorization") authorization: String): WalletToken

    /**
     * The client token a wallet checkout is started with.
     */
    data class WalletToken(
        val token: String
    )
}
