/*
 * Loading screen that waits for the boarding passes of a segment from the booking view model. On
 * success it navigates to the boarding pass screen with the order number and the passenger legs.
 * On failure it shows a long message, unless the error is a cancellation, and then goes back in
 * both cases. Pressing cancel asks the view model to cancel the request.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View

import com.peltatia.android.R
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.passengerLegs
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.setDurationLong
import com.peltatia.android.model.Leg

import java.util.concurrent.CancellationException

class BoardingPassDownloadingScreen: LoadingScreen() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeNonNull(bookingViewModel.getBoardingPassesForSegmentResult) {
            onGetBoardingPassesForSegmentResult(it)
        }
    }

    /**
     * A Result holds either a value or an exception, so exactly one of the two branches runs.
     */
    fun onGetBoardingPassesForSegmentResult(result: Result<List<Leg.PassengerLeg>>) {
        if (result.isSuccess) {
            goToBoardingPassScreen(
                passengerLegs = result.getOrThrow()
            )
        }

        result.exceptionOrNull()?.let {
            // A CancellationException goes back without showing any message.
            if (it !is CancellationException) {
                showMsg(R.string.could_not_load_boarding_passes) { setDurationLong() }
            }
            goBack()
        }
    }

    private fun goToBoardingPassScreen(passengerLegs: List<Leg.PassengerLeg>) {
        navigate(
            R.id.from_boarding_pass_downloading_screen_to_boarding_pass_screen,
            Bundle().apply {
                // Forwards the order number this screen received in its own arguments.
                orderNumber = requiredArgs.orderNumber
                this.passengerLegs = passengerLegs
            }
        )
    }

    override fun onCancelClicked() {
        bookingViewModel.cancelRequest()
    }
}
