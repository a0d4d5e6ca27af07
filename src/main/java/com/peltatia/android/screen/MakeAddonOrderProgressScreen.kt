package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.common.setPaymentSuccessful
import com.peltatia.android.common.threeDSecureCompletionUrl
import com.peltatia.android.common.threeDSecureUrl
import com.peltatia.android.graphql.fragment.AddonPaymentResponseFragment
import java.util.concurrent.CancellationException

/**
 * Waits for the add-on order the payment or summary screen placed, then moves on to the card's
 * 3-D Secure page when the server asks for it, else to the confirmation with the order's outcome.
 */
class MakeAddonOrderProgressScreen : AddonCartLoadingScreen() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addonCartViewModel.makeAddonOrderResult.observeNonNull(::onMakeAddonOrderResult)
    }

    private fun onMakeAddonOrderResult(result: Result<AddonPaymentResponseFragment>) {
        // The redirect URL counts only with status REDIRECT; otherwise the confirmation follows,
        // as a success only for SUCCESS.
        result.onSuccess { response ->
            when (val redirectUrl = response.redirectUrl.takeIf { response.status == "REDIRECT" }) {
                null -> goToConfirmationScreen(response.status == "SUCCESS")
                else -> goTo3DSecureScreen(redirectUrl)
            }
        }.onFailure { error ->
            // A cancellation is the user's own doing; any other failure is a failed payment.
            if (error is CancellationException) goBack() else goToConfirmationScreen(false)
        }
    }

    private fun goTo3DSecureScreen(url: String) {
        // Copies this screen's arguments so the next screen keeps them, then adds the page to open
        // and the URL that marks its end.
        val args = Bundle(arguments).apply {
            threeDSecureUrl = url
            threeDSecureCompletionUrl = THREE_D_SECURE_COMPLETION_URL
        }
        navigate(R.id.from_makeaddonorderprogress_to_3dsecure, args)
    }

    private fun goToConfirmationScreen(paymentSuccessful: Boolean) {
        // The confirmation gets the same arguments plus the outcome.
        val args = Bundle(arguments).apply { setPaymentSuccessful(paymentSuccessful) }
        navigate(R.id.from_makeaddonorderprogress_to_confirmation, args)
    }

    override fun onCancelClicked() {
        addonCartViewModel.cancelRequest()
    }
}
