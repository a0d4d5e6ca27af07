/*
 * Waits for the view model's available-extra-products result and routes the user from it. On
 * success it reads the locally stored booking for the returned order number. It then either opens
 * the check-in overview when check-in is available, or shows a status message and goes back. On
 * failure it shows a service error unless the exception is a cancellation, and goes back in both
 * cases.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeOnce
import com.peltatia.android.common.setOrderNumber
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.OrderNumber
import java.util.concurrent.CancellationException

class CheckinFlowLoadingScreen : LoadingScreen() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Without an activity the result is never observed, so this screen does not route.
        if (activity == null) return
        observe(bookingViewModel.getAvailableExtraProductsResult, ::onGetAvailableExtraProductsResult)
    }

    override fun onCancelClicked() {

        // Cancelling only asks the view model to stop the request; this screen routes only when a
        // result is delivered.
        bookingViewModel.cancelRequest()
    }

    fun onGetAvailableExtraProductsResult(result: Result<OrderNumber>) {

        result.onSuccess { orderNumber ->
            // Route according to the checkin status of the locally stored booking
            observeOnce(bookingViewModel.localBooking(orderNumber)) { booking ->
                when (booking.checkinStatus) {
                    // This first when only chooses a message, so AVAILABLE and any other status
                    // show nothing. The second when decides navigation: only AVAILABLE proceeds,
                    // and PURCHASED, for example, shows its message and then goes back.
                    CheckinStatus.PURCHASED,
                    CheckinStatus.BOARDING_PASSES_AVAILABLE -> showMsg(R.string.check_in_has_been_already_purchased)
                    CheckinStatus.UNAVAILABLE,
                    CheckinStatus.UNKNOWN -> showErrorMsg(R.string.checkin_no_longer_available)
                    else -> Unit
                }

                when (booking.checkinStatus) {
                    CheckinStatus.AVAILABLE -> goToCheckinOverviewScreen(booking.orderNumber)
                    else -> goBack()
                }
            }
        }

        result.exceptionOrNull()?.let {
            // A cancelled request leaves without an error message but still goes back.
            if (it !is CancellationException) showErrorMsg(R.string.service_error)
            goBack()
        }
    }

    fun goToCheckinOverviewScreen(orderNumber: OrderNumber) {

        val args = Bundle()
        // The overview receives the order number taken from the stored booking.
        args.setOrderNumber(orderNumber)
        navigate(R.id.from_checkin_loading_to_overview, args)
    }
}
