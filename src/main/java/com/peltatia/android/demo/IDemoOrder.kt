/*
 * Declares what every demo order supplies; checkinStatus is the only writable member, which lets
 * setDemoCheckinStatus update it in place.
 */
package com.peltatia.android.demo

import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.graphql.fragment.AddonPaymentResponseFragment
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.FlightData
import com.peltatia.android.net.MtpService
import java.io.IOException

/**
 * Interface for all demo orders.
 */
interface IDemoOrder {
    val subscribeResponse: MtpService.SubscribeResponse
    val flightData: FlightData
    val boardingPassMetadata: BoardingPassMetadata
    /**
     * Read-write, unlike the other members, which can only be read.
     */
    var checkinStatus: CheckinStatus

    val availableExtraProduct: AvailableExtraProductsQuery.Data
    /**
     * Callers of getDemoPaymentData must handle the IOException this getter may throw.
     */
    @get:Throws(IOException::class)
    val paymentData: PaymentDataQuery.Data
    val paymentResponse: AddonPaymentResponseFragment
}
