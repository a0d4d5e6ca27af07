/*
 * Returns fixed demo data for each back-end call. All of it comes from one DemoOrder built when
 * the helper is constructed, so every call on one instance sees the same times.
 */
package com.peltatia.android.demo

import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.BookingConfirmationQuery
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.graphql.fragment.AddonPaymentResponseFragment
import com.peltatia.android.graphql.fragment.WalletPaymentResponseFragment
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.FlightDataTemp
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.net.MtpService
import com.peltatia.android.net.WalletService
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * Serves the demo order DORDA1V (see OrderNumber.isDemoOrder) in place of the back end: a return
 * trip leaving tomorrow at 08:00 UTC and coming back three days later.
 */
class DemoOrderHelper {
    /**
     * The date is read once, in UTC, so an instance made late on day D and still used after
     * midnight keeps departing on D+1. The second list is 2 h 05 min and 2 h 15 min after the two
     * departures.
     */
    private val order: DemoOrder = LocalDateTime.now(ZoneId.of("UTC")).toLocalDate().plusDays(1).atTime(8, 0).let { out ->
        DemoOrder(
            "DORDA1V",
            "AccessToken_DORDA1V",
            listOf(out, out.plusDays(3)),
            listOf(out.plusHours(2).plusMinutes(5), out.plusDays(3).plusHours(2).plusMinutes(15))
        )
    }

    fun subscribeToOrder(): MtpService.SubscribeResponse = order.subscribeResponse

    fun fetchOrderDetails(): OrderDetails = order.orderDetails

    fun getMTPFlightData(): FlightDataTemp = FlightDataTemp(order.flightData)

    fun fetchAvailableExtraProducts(): AvailableExtraProductsQuery.Data = order.availableExtraProduct

    /**
     * Builds a fresh confirmation on each call, always with the status CONFIRMED.
     */
    fun getBookingConfirmationInfoFor(): BookingConfirmationQuery.Data =
        BookingConfirmationQuery.Data(BookingConfirmationQuery.BookingConfirmation(order.orderNumber, "CONFIRMED"))

    fun getBoardingPassMetadata(): BoardingPassMetadata = order.boardingPassMetadata

    fun getPaymentData(): PaymentDataQuery.Data = order.paymentData

    fun getWalletToken(): WalletService.WalletToken = WalletService.WalletToken("sandbox_demo_dorda1v")

    fun makeAddonOrder(): AddonPaymentResponseFragment = order.paymentResponse

    /**
     * Always reports success, using the demo order number as the order id.
     */
    fun makeAddonOrderWithWallet(): WalletPaymentResponseFragment =
        WalletPaymentResponseFragment(status = "SUCCESS", orderId = order.orderNumber)
}
