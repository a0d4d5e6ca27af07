/*
 * Progress screen that observes the verification-code result from the booking view model obtained
 * through activityBookingViewModel. A success only logs analytics. A failure navigates according
 * to its HTTP code and then logs the failure.
 */
package com.peltatia.android.screen

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.peltatia.android.R
import com.peltatia.android.common.analyticsVerificationFailure
import com.peltatia.android.common.analyticsVerificationSuccess
import com.peltatia.android.common.httpCode
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.model.AccessToken
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.activityBookingViewModel
import java.net.HttpURLConnection

class VerificationCodeProgressScreen : GetBookingProgressScreen() {

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered only when an activity is attached; otherwise no result is
        // ever handled here.
        activity?.let {
            observeNonNull(getBookingViewModel().sendVerificationCodeResult) { result ->
                onSendVerificationCodeResult(result)
            }
        }
    }

    /**
     * The token is unused; success just records analytics and stays on this screen.
     */
    internal fun onSendVerificationCodeResult(result: Result<AccessToken>) {
        result.onSuccess { token ->
            analyticsVerificationSuccess()
        }
        result.onFailure { throwable ->
            when (throwable.httpCode) {
                HttpURLConnection.HTTP_NOT_FOUND,
                HttpURLConnection.HTTP_BAD_REQUEST,
                HttpURLConnection.HTTP_CLIENT_TIMEOUT -> goBack()
                HttpURLConnection.HTTP_UNAUTHORIZED -> goBack()
                // Too many requests
                429 -> goToSearchBookingScreen()
                else -> {
                    goBack()
                }
            }
            // This runs after the navigation call, for every failure whatever its code.
            analyticsVerificationFailure(throwable)
        }
    }

    /**
     * popUpTo with inclusive set removes verificationCodeScreen and everything above it from the
     * back stack, then opens addTripScreen with no arguments.
     */
    private fun goToSearchBookingScreen(){
        // The booking search starts over in a new add-trip sheet in place of the code screen (the
        // sheet that searched closed when the code screen opened over it).
        findNavController().navigate(R.id.addTripScreen, null, navOptions { popUpTo(R.id.verificationCodeScreen) { inclusive = true } })
    }

}
