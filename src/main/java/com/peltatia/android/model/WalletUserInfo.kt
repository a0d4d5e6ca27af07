package com.peltatia.android.model

import com.peltatia.android.common.moshi

/**
 * The payer a wallet checkout (PayPal) returned, with the nonce that pays the order.
 */
data class WalletUserInfo(
    val firstName: String,
    val lastName: String,
    val countryCode: String,
    val nonce: String,
    val deviceData: String
)

/**
 * The JSON form kept in the preferences until the order is paid.
 */
fun WalletUserInfo.fromWalletUserInfo(): String = moshi.adapter(WalletUserInfo::class.java).toJson(this)
