/*
 * Waits for the booking lookup result held in an activity-scoped view model and sends the user on
 * according to its outcome. On success it plays an adding, then added, animation, marks the trip
 * as added and returns to the main container. On failure it first lets the activity's intent
 * handle the error through an IntentHandler. Otherwise it maps the error to a message on the
 * add-trip sheet or to the email verification screen. The view model's email and order number go
 * into the next screen's arguments only when both are set.
 */
package com.peltatia.android.screen

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.IntentHandler
import com.peltatia.android.common.email
import com.peltatia.android.common.emailVerificationFlow
import com.peltatia.android.common.errorMsg
import com.peltatia.android.common.findNavControllerById
import com.peltatia.android.common.handleIntent
import com.peltatia.android.common.isConnectivityError
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.isOrderNotFoundError
import com.peltatia.android.common.isRobolectric
import com.peltatia.android.common.isUnverifiedEmailError
import com.peltatia.android.common.markedArchive
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.paymentSuccessful
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class GetBookingProgressScreen : AddTripLoadingScreen(), BookingViewModelUser, ConfigViewModelUser {

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()
    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity != null) {
            // The observer is registered only when the fragment is attached to an activity, so a
            // detached instance never reacts to lookup results.
            observeNonNull(bookingViewModel.getSearchBookingResult) { onGetBookingResult(it) }
        }
    }

    private fun onGetBookingResult(result: Result<OrderNumber>) {
        if (result.isSuccess) {
            launchSuccessAnimation()
            bookingViewModel.tripAdded = true
        }
        // This branch runs only for a failed Result, so a success never reaches the error routing
        // below.
        result.exceptionOrNull()?.let { throwable ->
            val intentHandled = activity?.intent.handleIntent(object : IntentHandler {
                override fun mtpCase(orderNumber: OrderNumber, email: Email) {
                    this@GetBookingProgressScreen.dismiss()
                    this@GetBookingProgressScreen.showErrorMessage(throwable)
                    activity?.intent = null
                    (this@GetBookingProgressScreen.requireActivity() as? NavigationActivity)?.newIntent = null
                }
            })
            if (!intentHandled) {
                // The branches are checked in order, so a throwable that is both a connectivity
                // error and an order-not-found error gets the network message.
                when {
                    throwable.isConnectivityError() -> {
                        val errorMsg = getString(R.string.network_error)
                        goToAddTripSheet(errorMsg = errorMsg)
                    }
                    throwable.isOrderNotFoundError() -> {
                        val errorMsg = getString(R.string.no_matching_order)
                        goToAddTripSheet(errorMsg = errorMsg)
                    }
                    throwable.isUnverifiedEmailError() -> {
                        goToEmailVerificationScreen()
                    }
                    else -> {
                        val errorMsg = getString(R.string.service_error)
                        goToAddTripSheet(errorMsg = errorMsg)
                    }
                }
            }
            // Every failure resets tripAdded to false, including one that the intent handler
            // consumed.
            bookingViewModel.tripAdded = false
        }
    }

    internal fun goToMyBookingsScreen() {
        val navController = findNavControllerById(R.id.nav_host_fragment)
        val action = Bundle().apply {
            paymentSuccessful = false
            // isFromHome is passed on from this screen's own arguments, while paymentSuccessful
            // and markedArchive are always false on this route.
            isFromHome = requiredArgs.isFromHome
            markedArchive = false
        }
        navController?.navigate(
            R.id.action_back_to_MainContainerScreen,
            action
        )
    }

    private fun launchSuccessAnimation() {
        lifecycleScope.launch {
            // Animation delays are skipped when running under Robolectric
            showAddingTripAnim()
            // Outside tests the adding state shows for 2000 ms and the added state for 1000 ms, so
            // navigation starts about 3 s after success. Because lifecycleScope cancels the
            // coroutine when the lifecycle ends, navigation never happens after that.
            delay(if (isRobolectric()) 0 else 2000)
            showAddedTripAnim()
            delay(if (isRobolectric()) 0 else 1000)
            goToMyBookingsScreen()
        }
    }

    protected fun goToAddTripSheet(errorMsg: String) {
        val action = Bundle().apply {
            this.errorMsg = errorMsg
            // The sheet always gets errorMsg, but it gets email, orderNumber and isFromHome only
            // when both view-model values are non-null.
            if (bookingViewModel.email != null && bookingViewModel.orderNumber != null) {
                email = bookingViewModel.email!!
                orderNumber = bookingViewModel.orderNumber!!
                isFromHome = requiredArgs.isFromHome
            }
        }
        this.navigate(
            R.id.action_MobileTravelPlanLoadingScreen_to_AddTripScreen,
            action
        )
    }

    /** The message the add-trip sheet shows for a failed lookup the caller has no message of its own for. */
    protected fun Throwable.onAnyFailure(): String = getString(
        when {
            // This uses the same mapping as onGetBookingResult but has no unverified-email branch,
            // so that error falls through to service_error here.
            isConnectivityError() -> R.string.network_error
            isOrderNotFoundError() -> R.string.no_matching_order
            else -> R.string.service_error
        }
    )

    private fun goToEmailVerificationScreen() {
        // When either the email or the order number is null, no navigation happens and the user
        // stays on this screen.
        if (bookingViewModel.email != null && bookingViewModel.orderNumber != null) {
            val action = Bundle().apply {
                email = bookingViewModel.email!!
                orderNumber = bookingViewModel.orderNumber!!
                isFromHome = requiredArgs.isFromHome
                emailVerificationFlow = "NewTrip"
            }
            this.navigate(
                R.id.action_MobileTravelPlanLoadingScreen_to_EmailVerificationScreen,
                action
            )
        }
    }

    private fun showErrorMessage(throwable: Throwable) {
        // The shared config view model holds the message only while navigate runs and clears it
        // once that call returns.
        configViewModel.updateErrorMessage(throwable, streamLinerVersion = true)
        this.navigate(R.id.action_getBookingProgressScreen_to_errorScreen)
        configViewModel.clearErrorLiveData()
    }
}
