/*
 * Runs a Braintree PayPal checkout in its own activity and reports the outcome to the caller
 * through result codes. On start it reads the stored client id, builds the Braintree and PayPal
 * clients with a listener, and either tokenizes using the amount and currency extras or handles a
 * returning redirect. A successful tokenization stores the buyer's name, country code and nonce as
 * a WalletUserInfo string in shared preferences before finishing. A user cancellation finishes
 * with the same code as success, and other errors finish with the failure code.
 */
package com.peltatia.android

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalCheckoutRequest
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.UserCanceledException
import com.peltatia.android.common.Preferences
import com.peltatia.android.model.WalletUserInfo
import com.peltatia.android.model.fromWalletUserInfo

class PayPalHandlerActivity : AppCompatActivity() {

    private lateinit var prefClientId: String

    private lateinit var braintreeClient: BraintreeClient
    private lateinit var payPalClient: PayPalClient

    companion object {
        const val AMOUNT = "amount_value"
        const val CURRENCY_CODE = "currency_code_value"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefClientIdKey = Preferences.ClientId
        // A missing key yields the default empty string, so the `!!` does not throw when no client
        // id was saved.
        prefClientId = getSharedPreferences("com.peltatia.android", MODE_PRIVATE)
            .getString(prefClientIdKey.name, "")!!
        // The clients and listener are built before the intent check, so they exist both for a new
        // checkout and for a returning redirect.
        initPayPal()

        // A braintree redirect comes back with data; a fresh start has none and begins checkout
        intent?.let { resultIntent ->
            resultIntent.data?.let { uri ->
                uri.scheme?.let { scheme ->
                    if (!scheme.contains("braintree")) returnFailure()
                    // Returning Unit keeps the chain non-null when the URI has a scheme, so the
                    // elvis below is skipped. Null data or a null scheme both start checkout.
                    Unit
                }
            } ?: runPayPalCheckoutMethod()
        } ?: run {
            // Reached only when the activity has no intent.
            returnFailure()
        }
    }

    private fun initPayPal() {
        braintreeClient = BraintreeClient(this, prefClientId)
        payPalClient = PayPalClient(this, braintreeClient)
        payPalClient.setListener(object : PayPalListener {
            override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
                val firstName = payPalAccountNonce.firstName
                val lastName = payPalAccountNonce.lastName
                val nonce = payPalAccountNonce.string
                // Country code uses the billing address first, then the shipping address, then
                // EtgApplication.COUNTRY_CODE.
                val countryCode =
                    payPalAccountNonce.billingAddress.countryCodeAlpha2 ?: payPalAccountNonce.shippingAddress.countryCodeAlpha2 ?: EtgApplication.COUNTRY_CODE
                val walletInfo = WalletUserInfo(
                    firstName,
                    lastName,
                    countryCode,
                    nonce,
                    ""
                )
                getSharedPreferences("com.peltatia.android", MODE_PRIVATE)
                    .edit {
                        // Written before returnSuccess, and edit applies the change in memory at
                        // once, so the wallet data is readable in this process when the caller
                        // handles the result.
                        putString(Preferences.WalletInfo.name, walletInfo.fromWalletUserInfo())
                    }

                returnSuccess()
            }

            override fun onPayPalFailure(error: java.lang.Exception) {
                if (error is UserCanceledException) {
                    returnSuccess()
                } else {
                    returnFailure()
                }
            }
        })
    }

    private fun returnFailure() {
        // 999 marks failure and 1000 marks success or cancellation. Callers must compare against
        // these literal codes.
        setResult(999)
        finish()
    }

    private fun returnSuccess() {
        setResult(1000)
        finish()
    }

    private fun runPayPalCheckoutMethod() {
        // Reads the same keys as AMOUNT and CURRENCY_CODE. Missing extras become empty strings and
        // are passed to the request unchanged.
        val amount = intent?.extras?.getString("amount_value") ?: ""
        val currencyCode = intent?.extras?.getString("currency_code_value") ?: ""
        val payPalRequest = PayPalCheckoutRequest(amount)
        payPalRequest.currencyCode = currencyCode
        payPalClient.tokenizePayPalAccount(this, payPalRequest)
    }
}
