/*
 * Opens a stored trip from the home screen against the test back end and checks where loading it
 * leads. A stopped server leads to the error screen, an expired e-mail verification to the
 * verification screen, and a cancelled load back to the welcome screen. The setup and helpers come
 * from TripTest.
 */
package com.peltatia.android.screen

import android.view.View
import android.widget.TextView
import com.peltatia.android.R
import com.peltatia.android.common.emailVerificationFlow
import com.peltatia.android.common.orderNumber
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.cookies
import com.peltatia.android.net.responseHeaders
import com.peltatia.android.view.InputField
import com.peltatia.android.viewmodel.BookingViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MobileTravelPlanLoadingScreenTest : TripTest() {

    @Test
    fun aTripThatCannotBeLoadedShowsWhy() {
        startWithTrip("NS7LM31", "jonas.lind@mail.example", "+4790012345")
        // Stopped after the trip is stored, so only the load of the trip fails.
        server.stop()
        openTripFromHome(R.id.errorScreen)
        waitFor("error") { shown.view != null }
        assertEquals(activity.getString(R.string.error_network_title), shown.requireView().findViewById<TextView>(R.id.error_title).text.toString())
    }

    @Test
    fun aTripWhoseEmailMustBeVerifiedAgainGoesToTheVerification() {
        // The trip without phone was added once its e-mail was verified.
        startApp()
        val orderNumber = OrderNumber("PT9QW05")
        val email = Email("mia.holm@mail.example")
        // A view model outside the screens adds the trip as the e-mail flow does. It searches,
        // requests the verification instruction with the response cookies, and verifies with the
        // code the back end last issued for the address. It then searches once more, failing the
        // test if that search fails.
        with(BookingViewModel(app)) {
            getSearchBookingResult.next { searchBooking(orderNumber, email) }
            emailVerificationInstruction.next {
                authenticateUserForVerification(retrieveCurrentBaseUrl(), responseHeaders.cookies, orderNumber, email, partnerId)
            }
            assertTrue(getVerifyEmailChallengeResult.next { verifyEmail(server.backend.lastCode(email.value)!!, email, partnerId) })
            getSearchBookingResult.next { searchBooking(orderNumber, email, partnerId, false) }.getOrThrow()
        }
        // Once the verification is old, the trip asks for it again.
        server.backend.codeValidity = Duration.ZERO
        openTripFromHome(R.id.emailVerificationScreen)
        // The verification screen must be given the trip's order number and the ExistingTrip flow.
        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals(orderNumber, args.orderNumber)
        assertEquals(EmailVerificationFlow.ExistingTrip.name, args.emailVerificationFlow)

        // With a new code the trip opens where it was interrupted.
        server.backend.codeValidity = Duration.ofMinutes(10)
        // The code is requested, typed from the back end's last code for the address and
        // submitted, each step waiting for its view to appear.
        waitFor("code request") { shown.view?.findViewById<View>(R.id.email_verification_ask_code_action) != null }
        shown.requireView().findViewById<View>(R.id.email_verification_ask_code_action).performClick()
        waitFor("code entry") { shown.view?.findViewById<View>(R.id.email_verification_input) != null }
        shown.requireView().findViewById<InputField>(R.id.email_verification_input).editText!!.setText(server.backend.lastCode(email.value))
        shown.requireView().findViewById<View>(R.id.email_verification_action).performClick()
        waitFor("the trip") { navController.currentDestination?.id == R.id.tripItineraryScreen }
    }

    @Test
    fun cancellingTheLoadGoesBackToWhereTheTripWasOpened() {
        startWithTrip("NS7LM31", "jonas.lind@mail.example", "+4790012345")
        openTripFromHome(R.id.mobileTravelPlanLoadingScreen)
        waitFor("loading screen") { (shown as? MobileTravelPlanLoadingScreen)?.view != null }
        (shown as MobileTravelPlanLoadingScreen).binding.cancelButton.performClick()
        // Tapping cancel on the loading screen must return to the welcome screen the trip was
        // opened from.
        waitFor("welcome screen") { navController.currentDestination?.id == R.id.homeViewScreen }
    }
}
