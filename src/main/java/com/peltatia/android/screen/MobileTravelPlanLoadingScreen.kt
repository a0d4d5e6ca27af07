package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.accessToken
import com.peltatia.android.common.email
import com.peltatia.android.common.emailVerificationFlow
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.isUnverifiedEmailError
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.common.orderNumber
import com.peltatia.android.model.AccessToken
import java.util.concurrent.CancellationException

/**
 * Loading screen that waits for a trip's flight data and order details (getFlightData) and then
 * opens its itinerary, with the arguments it was opened with; an e-mail to verify first goes to the
 * e-mail verification, any other failure to the error screen.
 */
class MobileTravelPlanLoadingScreen : LoadingScreen() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNonNull(bookingViewModel.getFlightDataResult, ::onGetFlightDataResult)
    }

    override fun onCancelClicked() {
        bookingViewModel.cancelRequest()
    }

    fun onGetFlightDataResult(result: Result<AccessToken>) {
        // A result is either a success or a failure, so only one of these two branches runs.
        result.onSuccess { goToTripItineraryScreen(it) }
        result.exceptionOrNull()?.let { exception ->
            when {
                // Cancelled by the user: back to where the trip was opened.
                exception is CancellationException -> goBack()
                // Needs the previous booking; without one nothing happens and this screen stays.
                exception.isUnverifiedEmailError() -> goToEmailVerificationScreen()
                else -> {
                    // The message is set before the error screen opens.
                    configViewModel.updateErrorMessage(exception)
                    navigate(R.id.action_MobileTravelPlanLoadingScreen_to_ErrorScreen)
                }
            }
        }
    }

    private fun goToTripItineraryScreen(accessToken: AccessToken) {
        // With no arguments an empty bundle is used; the token goes into a copy, so this screen's
        // own arguments stay unchanged.
        val args = Bundle(arguments ?: Bundle()).apply { this.accessToken = accessToken }
        navigate(R.id.action_MobileTravelPlanLoadingScreen_to_TripItineraryScreen, args)
    }

    /** After the e-mail is verified, the verification loads the trip again (ExistingTrip). */
    private fun goToEmailVerificationScreen() {
        // With no previous booking there is no navigation at all.
        bookingViewModel.previousBooking?.let { booking ->
            val args = Bundle().apply {
                email = booking.email
                orderNumber = booking.orderNumber
                // A missing isFromHome counts as false.
                isFromHome = arguments?.isFromHome ?: false
                emailVerificationFlow = EmailVerificationFlow.ExistingTrip.name
            }
            navigate(R.id.action_MobileTravelPlanLoadingScreen_to_EmailVerificationScreen, args)
        }
    }
}
