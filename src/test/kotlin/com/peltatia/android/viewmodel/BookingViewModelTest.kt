/*
 * Checks that neither a wrong e-mail nor an expired SMS code lets an order into the stored
 * bookings.
 */
package com.peltatia.android.viewmodel

import com.peltatia.android.common.httpCode
import com.peltatia.android.common.isOrderNotFoundError
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import java.net.HttpURLConnection
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookingViewModelTest : BackendTest() {

    private val viewModel = BookingViewModel(app)

    @Test
    fun anUnknownOrderOrAnExpiredCodeAddsNothing() {
        val unknown = viewModel.searchBookingResult.next {
            viewModel.searchBooking(OrderNumber("PT4KX92"), Email("someone.else@mail.example"))
        }
        // The order number exists but with another e-mail, so the back end's lookup fails with its
        // not-found answer.
        assertTrue(unknown.exceptionOrNull()!!.isOrderNotFoundError())

        viewModel.searchBookingResult.next { viewModel.searchBooking(OrderNumber("NS7LM31"), Email("jonas.lind@mail.example")) }
        // With zero validity, any code already sent counts as expired.
        server.backend.codeValidity = Duration.ZERO
        // accessToken checks expiry before comparing the code, so even the right code gets 408.
        val expired = viewModel.sendVerificationCodeResult.next { viewModel.sendVerificationCode(server.backend.lastCode("+4790012345")!!) }
        assertEquals(HttpURLConnection.HTTP_CLIENT_TIMEOUT, expired.exceptionOrNull()!!.httpCode)
        // With no action, next just waits for the list's current value, which must lack the order.
        assertNull(viewModel.bookingList.next().firstOrNull { it.orderNumber.value == "NS7LM31" })
    }
}
