/*
 * Progress screen that routes on the booking search result. A success carrying a phone number
 * suffix opens the verification code screen. A failure opens the add-trip sheet with a message
 * chosen by HTTP status.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.httpCode
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.net.MtpService
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.activityBookingViewModel

class SearchBookingProgressScreen : GetBookingProgressScreen() {
    override val bookingViewModel: BookingViewModel by activityBookingViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            observeNonNull(bookingViewModel.searchBookingResult) { onSearchBookingResult(it) }
        }
    }

    /**
     * A success without a suffix does nothing here. Failures map by status: 404 shows no matching
     * order, 500 to 599 (e.g. 503) shows a service error, and anything else shows the text from
     * onAnyFailure.
     */
    internal fun onSearchBookingResult(result: Result<MtpService.SubscribeResponse>) {
        if (result.isSuccess && (result.getOrNull()?.phoneNumberSuffix != null)) {
            goToVerificationCodeScreen()
        }
        result.exceptionOrNull()?.let {
            when (it.httpCode) {
                404 -> goToAddTripSheet(getString(R.string.no_matching_order))
                in 500..599 -> goToAddTripSheet(getString(R.string.service_error))
                else -> goToAddTripSheet(it.onAnyFailure())
            }
        }
    }

    internal fun goToVerificationCodeScreen() {
        navigate(R.id.from_searchbookingprogress_to_verificationcode)
    }
}
