package com.peltatia.android.demo

import com.peltatia.android.EtgApplication
import com.peltatia.android.common.isJUnit
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.BookingConfirmationQuery
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.graphql.fragment.AddonPaymentResponseFragment
import com.peltatia.android.graphql.fragment.WalletPaymentResponseFragment
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.FlightDataTemp
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.MtpService
import com.peltatia.android.net.WalletService
import kotlinx.coroutines.delay

/**
 * Only this exact order number counts as the demo order; the comparison is case-sensitive, so any
 * other spelling goes down the real path.
 */
fun OrderNumber.isDemoOrder(): Boolean = value == "DORDA1V"

// The Boolean receiver tells whether the demo order is active: if so, canned demo data is returned
// (most calls after a short simulated delay), otherwise the real action is run.
suspend fun Boolean.subscribeOrder(action: suspend () -> MtpService.SubscribeResponse): MtpService.SubscribeResponse =
    if (this) {
        // In JUnit runs the delay is zero, so tests do not wait 300 ms on each demo call; in the
        // app the pause mimics network latency.
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.subscribeToOrder()
    } else {
        // The action is run only when the demo order is not active, so a demo session never
        // reaches the real service.
        action()
    }

suspend fun Boolean.fetchOrderDetails(action: suspend () -> OrderDetails): OrderDetails =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.fetchOrderDetails()
    } else {
        action()
    }

suspend fun Boolean.getMTPFlightData(action: suspend () -> FlightDataTemp): FlightDataTemp =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.getMTPFlightData()
    } else {
        action()
    }

suspend fun Boolean.fetchAvailableExtraProducts(action: suspend () -> AvailableExtraProductsQuery.Data): AvailableExtraProductsQuery.Data =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.fetchAvailableExtraProducts()
    } else {
        action()
    }

suspend fun Boolean.getBookingConfirmationInfo(action: suspend () -> BookingConfirmationQuery.Data): BookingConfirmationQuery.Data =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.getBookingConfirmationInfoFor()
    } else {
        action()
    }

suspend fun Boolean.getBoardingPassMetadata(action: suspend () -> BoardingPassMetadata): BoardingPassMetadata =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.getBoardingPassMetadata()
    } else {
        action()
    }

suspend fun Boolean.areBoardingPassesDownloaded(action: suspend () -> Boolean): Boolean =
    if (this) {
        // No delay here: the demo always reports boarding passes as already downloaded, so no
        // download is attempted.
        true
    } else {
        action()
    }

suspend fun Boolean.createAddonCart(action: suspend () -> Boolean): Boolean =
    if (this) {
        // The demo cart is always created at once; the cart id comes from getCartId, not from this
        // call.
        true
    } else {
        action()
    }

suspend fun Boolean.getPaymentData(action: suspend () -> PaymentDataQuery.Data): PaymentDataQuery.Data =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.getPaymentData()
    } else {
        action()
    }

suspend fun Boolean.getCartId(action: suspend () -> String): String =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        "DEMO"
    } else {
        action()
    }

suspend fun Boolean.getWalletToken(action: suspend () -> WalletService.WalletToken): WalletService.WalletToken =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.getWalletToken()
    } else {
        action()
    }

suspend fun Boolean.getCardToken(action: suspend () -> String): String =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        "DEMO"
    } else {
        action()
    }

suspend fun Boolean.makeAddonOrder(action: suspend () -> AddonPaymentResponseFragment): AddonPaymentResponseFragment =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.makeAddonOrder()
    } else {
        action()
    }

suspend fun Boolean.emptyAddonCart(action: suspend () -> Boolean): Boolean =
    if (this) {
        // Emptying always succeeds immediately, because the demo keeps no cart state to clear.
        true
    } else {
        action()
    }

suspend fun Boolean.makeAddonOrderWithWallet(action: suspend () -> WalletPaymentResponseFragment): WalletPaymentResponseFragment =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.makeAddonOrderWithWallet()
    } else {
        action()
    }
