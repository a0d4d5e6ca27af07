/*
 * Checks that the back end refuses, with HTTP 400, a cart holding something the order can't buy.
 * The booking is added through the SMS code flow, and then the check-in flow is started. Only once
 * the stored booking has its available extra products is a baggage item put in the cart and sent.
 */
package com.peltatia.android.viewmodel

import com.peltatia.android.common.httpCode
import com.peltatia.android.model.BaggageAddonCartItem
import java.net.HttpURLConnection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddonCartViewModelTest : BackendTest() {

    private val bookings = BookingViewModel(app)
    private val viewModel = AddonCartViewModel(app)

    /** The booking with the extra products it can buy. */
    private fun checkinBooking() = bookings.addBooking("PT4KX92", "anna.berg@mail.example", "+46701234567").let { added ->
        bookings.getAvailableExtraProductsResult.next { bookings.startCheckinFlow(added, partnerId) }.getOrThrow()
        // The stored booking is read again until it carries the extra products that the cart item
        // is built from.
        bookings.localBooking(added.orderNumber).until { it.availableExtraProductsData != null }
    }

    @Test
    fun aCartTheOrderCannotBuyIsNotCreated() {
        val booking = checkinBooking()
        // The back end's setItems answers 400 when any traveler id isn't one of the order's, which
        // T9 is expected to trigger.
        viewModel.putToCart(booking.orderNumber, BaggageAddonCartItem(booking.availableBaggageProduct!!, listOf("T1", "T9")))

        val refused = viewModel.createAddonCartResult.next { viewModel.createCartToBackend(booking, partnerId) }
        assertEquals(HttpURLConnection.HTTP_BAD_REQUEST, refused.exceptionOrNull()!!.httpCode)
    }
}
