package com.peltatia.android.viewmodel

import com.peltatia.android.common.httpCode
import com.peltatia.android.common.isOrderNotFoundError
import com.peltatia.android.common.isUnverifiedEmailError
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.Instruction
import com.peltatia.android.net.cookies
import com.peltatia.android.net.responseHeaders
import java.net.HttpURLConnection
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookingViewModelTest : BackendTest() {

    private val viewModel = BookingViewModel(app)

    @Test
    fun aBookingIsAddedByOrderNumberAndEmailOnceTheSmsCodeIsRight() {
        val subscribed = viewModel.searchBookingResult.next {
            viewModel.searchBooking(OrderNumber("PT4KX92"), Email("anna.berg@mail.example"))
        }
        assertEquals("67", subscribed.getOrThrow().phoneNumberSuffix)

        val code = server.backend.lastCode("+46701234567")!!
        val wrong = viewModel.sendVerificationCodeResult.next { viewModel.sendVerificationCode(code.reversed() + "1") }
        assertEquals(HttpURLConnection.HTTP_UNAUTHORIZED, wrong.exceptionOrNull()!!.httpCode)

        val added = viewModel.getSearchBookingResult.next { viewModel.sendVerificationCode(code) }
        assertEquals(OrderNumber("PT4KX92"), added.getOrThrow())
        val booking = viewModel.localBooking(OrderNumber("PT4KX92")).until { true }
        assertEquals(listOf("ARN", "LHR"), booking.flightDataSegments.bounds.map { it.origin.airportCode })
        assertEquals(listOf("Anna Berg", "Erik Berg", "Lova Berg"), booking.passengers.map { it.passengerName.fullName })
        assertEquals(server.siteUrl, booking.orderDetails.siteUrl)
        assertEquals(booking, viewModel.bookingAdded)
    }

    @Test
    fun anUnknownOrderOrAnExpiredCodeAddsNothing() {
        val unknown = viewModel.searchBookingResult.next {
            viewModel.searchBooking(OrderNumber("PT4KX92"), Email("someone.else@mail.example"))
        }
        assertTrue(unknown.exceptionOrNull()!!.isOrderNotFoundError())

        viewModel.searchBookingResult.next { viewModel.searchBooking(OrderNumber("NS7LM31"), Email("jonas.lind@mail.example")) }
        server.backend.codeValidity = Duration.ZERO
        val expired = viewModel.sendVerificationCodeResult.next { viewModel.sendVerificationCode(server.backend.lastCode("+4790012345")!!) }
        assertEquals(HttpURLConnection.HTTP_CLIENT_TIMEOUT, expired.exceptionOrNull()!!.httpCode)
        assertNull(viewModel.bookingList.next().firstOrNull { it.orderNumber.value == "NS7LM31" })
    }

    @Test
    fun withoutAPhoneTheEmailIsVerifiedByTheCodeSentThere() {
        val orderNumber = OrderNumber("PT9QW05")
        val email = Email("mia.holm@mail.example")
        val search = viewModel.getSearchBookingResult.next { viewModel.searchBooking(orderNumber, email) }
        assertTrue(search.exceptionOrNull()!!.isUnverifiedEmailError())

        val instruction = viewModel.emailVerificationInstruction.next {
            viewModel.authenticateUserForVerification(viewModel.retrieveCurrentBaseUrl(), responseHeaders.cookies, orderNumber, email, partnerId)
        }
        assertEquals(Instruction.CHALLENGED, instruction)
        val code = server.backend.lastCode(email.value)!!
        assertFalse(viewModel.getVerifyEmailChallengeResult.next { viewModel.verifyEmail(code.reversed() + "1", email, partnerId) })
        assertTrue(viewModel.getVerifyEmailChallengeResult.next { viewModel.verifyEmail(code, email, partnerId) })

        val added = viewModel.getSearchBookingResult.next { viewModel.searchBooking(orderNumber, email, partnerId, false) }
        assertEquals(orderNumber, added.getOrThrow())
    }
}
