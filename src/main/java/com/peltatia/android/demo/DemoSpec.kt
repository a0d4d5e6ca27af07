/*
 * Holds a fixed in-memory list of demo orders and offers top-level functions that find one by
 * order number or access token and return its prepared subscribe response, flight data, extra
 * products, payment data, payment response or boarding pass metadata. Each getter uses first,
 * which throws NoSuchElementException when nothing matches, so callers should check the matching
 * isDemoOrder overload with the same key beforehand. The list is built once, when this file's
 * top-level properties initialise, so times taken from the UTC clock are fixed at that moment and
 * not recomputed per call. Check-in status is written back through setDemoCheckinStatus and stays
 * on the shared order object for later callers.
 */
package com.peltatia.android.demo

import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.graphql.fragment.AddonPaymentResponseFragment
import com.peltatia.android.model.AccessToken
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.FlightData
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.MtpService
import java.io.IOException

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

// Each demo order: order number, access token and two lists of flight times.
// Times based on the current UTC time keep the last flight of an order close to now.
private val demoOrders: List<DemoOrder> = listOf(
    DemoOrder(
        "TEST123",
        "AccessToken_TEST123",
        listOf(
            LocalDateTime.of(
                LocalDate.of(2022, 5, 19),
                LocalTime.of(13, 15, 0, 0)
            ),
            LocalDateTime.of(
                LocalDate.of(2022, 5, 19),
                LocalTime.of(16, 20, 0, 0)
            ),
            LocalDateTime.of(
                LocalDate.of(2022, 5, 21),
                LocalTime.of(8, 30, 0, 0)
            ),
        ),
        listOf(
            LocalDateTime.of(
                LocalDate.of(2022, 5, 19),
                LocalTime.of(14, 10, 0, 0)
            ),
            LocalDateTime.of(
                LocalDate.of(2022, 5, 20),
                LocalTime.of(3, 50, 0, 0)
            ),
            LocalDateTime.of(
                LocalDate.of(2022, 5, 21),
                LocalTime.of(21, 0, 0, 0)
            ),
        ),
    ),
    DemoOrder(
        "TEST456",
        "AccessToken_Test456",
        listOf(
            LocalDateTime.of(
                LocalDate.of(2021, 5, 19),
                LocalTime.of(13, 15, 0, 0)
            ),
            LocalDateTime.of(
                LocalDate.of(2021, 5, 21),
                LocalTime.of(16, 20, 0, 0)
            ),
            LocalDateTime.now(ZoneId.of("UTC")),
        ),
        listOf(
            LocalDateTime.of(
                LocalDate.of(2021, 5, 20),
                LocalTime.of(14, 10, 0, 0)
            ),
            LocalDateTime.of(
                LocalDate.of(2021, 5, 21),
                LocalTime.of(18, 50, 0, 0)
            ),
            LocalDateTime.now(ZoneId.of("UTC"))
                .plusMinutes(2).withSecond(0).withNano(0),
        ),
    ),
    DemoOrder(
        "TEST789",
        "AccessToken_Test789",
        listOf(
            LocalDateTime.of(
                LocalDate.of(2021, 5, 19),
                LocalTime.of(13, 15, 0, 0)
            ),
            LocalDateTime.of(
                LocalDate.of(2021, 5, 21),
                LocalTime.of(16, 20, 0, 0)
            ),
            LocalDateTime.now(ZoneId.of("UTC")),
        ),
        listOf(
            LocalDateTime.of(
                LocalDate.of(2021, 5, 20),
                LocalTime.of(14, 10, 0, 0)
            ),
            LocalDateTime.of(
                LocalDate.of(2021, 5, 21),
                LocalTime.of(18, 50, 0, 0)
            ),
            LocalDateTime.now(ZoneId.of("UTC"))
                .plusMinutes(4).withSecond(0).withNano(0),
        ),
    ),
)


/**
 * Compares the order number with == on strings, so the match is exact and case-sensitive;
 * "test123" is not a demo order.
 */
fun isDemoOrder(orderNumber: OrderNumber): Boolean =
    demoOrders.any { demoOrder -> demoOrder.orderNumber == orderNumber.value }

/**
 * Matches only access tokens, never order numbers, so a token must be checked with this overload
 * before calling getDemoFlightData.
 */
fun isDemoOrder(accessToken: AccessToken): Boolean =
    demoOrders.any { demoOrder -> demoOrder.accessToken == accessToken.value }

/**
 * Lookup by order number; an unknown number throws instead of returning null.
 */
fun getSubscribeResponse(orderNumber: OrderNumber): MtpService.SubscribeResponse =
    demoOrders.first { demoOrder -> demoOrder.orderNumber == orderNumber.value }.subscribeResponse

/**
 * The flight times behind this data are the ones captured at list creation; for TEST456, a clock
 * of 10:07:45 UTC gives a last arrival of 10:09:00, because two minutes are added and seconds and
 * nanos are zeroed.
 */
fun getDemoFlightData(accessToken: AccessToken): FlightData =
    demoOrders.first { demoOrder -> demoOrder.accessToken == accessToken.value }.flightData

/**
 * Returns the same prepared object on every call for a given order.
 */
fun getDemoAvailableExtraProducts(orderNumber: OrderNumber): AvailableExtraProductsQuery.Data =
    demoOrders.first { demoOrder -> demoOrder.orderNumber == orderNumber.value }.availableExtraProduct

/**
 * Declared to throw IOException because the paymentData getter on the order may throw it; the
 * exception propagates unchanged to the caller.
 */
@Throws(IOException::class)
fun getDemoPaymentData(orderNumber: OrderNumber): PaymentDataQuery.Data =
    demoOrders.first { demoOrder -> demoOrder.orderNumber == orderNumber.value }.paymentData

/**
 * Lookup by order number; throws NoSuchElementException for a number outside the demo list.
 */
fun getDemoPaymentResponse(orderNumber: OrderNumber): AddonPaymentResponseFragment =
    demoOrders.first { demoOrder -> demoOrder.orderNumber == orderNumber.value }.paymentResponse

/**
 * Same exact, case-sensitive match on the order number as the other getters.
 */
fun getDemoBoardingPassMetadata(orderNumber: OrderNumber): BoardingPassMetadata =
    demoOrders.first { demoOrder -> demoOrder.orderNumber == orderNumber.value }.boardingPassMetadata

/**
 * Mutates the shared order in place, so the new status is seen by every later reader of that
 * order.
 */
fun setDemoCheckinStatus(checkinStatus: CheckinStatus, orderNumber: OrderNumber) {
    // An unknown order number makes first throw before any assignment happens.
    demoOrders.first { demoOrder -> demoOrder.orderNumber == orderNumber.value }.checkinStatus =
        checkinStatus
}
