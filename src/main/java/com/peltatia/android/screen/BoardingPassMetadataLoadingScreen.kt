/*
 * Turns the booking view model's boarding pass metadata result into navigation. A success opens
 * the boarding pass list for the returned order number, and a CancellationException goes back. Any
 * other failure shows a long message, then opens the list with the order number an
 * OutdatedMetadata carries, or goes back for every other exception. The cancel button only asks
 * the view model to cancel; this screen reacts once a result arrives.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.common.setDurationLong
import com.peltatia.android.common.setOrderNumber
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.viewmodel.OutdatedMetadata
import java.util.concurrent.CancellationException

class BoardingPassMetadataLoadingScreen : LoadingScreen() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each non-null result from the view model is handed to onGetBoardingPassMetadataResult,
        // which decides where to go next.
        observeNonNull(bookingViewModel.getBoardingPassMetadataResult) {
            onGetBoardingPassMetadataResult(it)
        }
    }

    fun onGetBoardingPassMetadataResult(
        result: Result<OrderNumber>
    ) {
        // Success and failure are exclusive in a Result, so exactly one of this line and the
        // exceptionOrNull branch below acts.
        result.onSuccess { orderNumber -> goToBoardingPassListScreen(orderNumber) }
        result.exceptionOrNull()?.let { exception ->
            when (exception) {
                is CancellationException -> {
                    goBack()
                }
                else -> {
                    // The message is shown before the branch below, so both outdated and other
                    // failures display it.
                    showMsg(R.string.could_not_load_boarding_passes) {
                        it.setDurationLong()
                    }

                    // Outdated metadata can still be shown, so go on to the list
                    if (exception is OutdatedMetadata) {
                        goToBoardingPassListScreen(exception.orderNumber)
                    } else {
                        goBack()
                    }
                }
            }
        }
    }


    fun goToBoardingPassListScreen(orderNumber: OrderNumber) {
        // The order number travels to the list screen in the navigation arguments, not through
        // shared state.
        val args = Bundle().apply {
            setOrderNumber(orderNumber)
        }
        navigate(
            R.id.from_boarding_pass_metadata_loading_to_list_view,
            args
        )
    }

    /**
     * The screen does not navigate here; leaving happens when the result is observed.
     */
    override fun onCancelClicked() {
        bookingViewModel.cancelRequest()
    }
}
