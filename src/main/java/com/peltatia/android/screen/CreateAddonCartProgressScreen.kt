/*
 * Waits on the view model's add-on cart creation result and routes the user by outcome. On success
 * it opens the cart summary with this screen's own arguments. A CancellationException sends the
 * user back. Any other error is recorded in the config view model before the error screen opens.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.model.AddonCart
import java.util.concurrent.CancellationException

class CreateAddonCartProgressScreen : AddonCartLoadingScreen() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addonCartViewModel.createAddonCartResult.observeNonNull(::onCreateAddonCartResult)
    }

    private fun onCreateAddonCartResult(result: Result<AddonCart>) {
        result.onSuccess {
            goToCartSummaryScreen()
        }.onFailure { error ->
            when (error is CancellationException) {
                true -> goBack()
                false -> {
                    configViewModel.updateErrorMessage(error)
                    navigate(R.id.action_createAddonCartProgressScreen_to_errorScreen)
                }
            }
        }
    }

    private fun goToCartSummaryScreen() {
        navigate(
            R.id.action_createAddonCartProgressScreen_to_checkinCartSummaryScreen,
            arguments
        )
    }

    override fun onCancelClicked() {
        // Cancel is passed to the view model; what the user sees next depends on the result that
        // onCreateAddonCartResult receives.
        addonCartViewModel.cancelRequest()
    }
}
