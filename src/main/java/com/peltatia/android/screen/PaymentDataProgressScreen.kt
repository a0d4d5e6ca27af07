/*
 * Acts as a loading screen for the payment-data request of the add-on cart view model. On success
 * it moves to the payment screen and passes on its own arguments. On failure it goes back, showing
 * a service error unless the request was cancelled. Pressing cancel cancels that request.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import java.util.concurrent.CancellationException

class PaymentDataProgressScreen : AddonCartLoadingScreen() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(addonCartViewModel.getPaymentDataResult) { onGetPaymentDataResult(it) }
    }

    fun onGetPaymentDataResult(result: Result<Unit>) {
        if (result.isSuccess) {
            goToPaymentScreen()
        }

        // A cancellation, such as one caused by onCancelClicked, leaves silently without the error
        // message.
        result.exceptionOrNull()?.run {
            if (this !is CancellationException)
                showErrorMsg(R.string.service_error)

            goBack()
        }
    }

    private fun goToPaymentScreen() {
        navigate(R.id.from_get_payment_data_progress_to_payment, arguments)
    }

    override fun onCancelClicked() {
        addonCartViewModel.cancelRequest()
    }
}
