package com.peltatia.android.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.model.AccessToken
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.RefundStatus

/**
 * A stored booking, keyed by order number; inserting one with a stored order number replaces it.
 * The JSON columns hold what the server last sent for the order.
 */
@Entity
data class BookingInDB(
    @PrimaryKey
    val orderNumber: OrderNumber,
    val email: Email,
    val accessToken: AccessToken,
    val availableExtraProductsData: AvailableExtraProductsQuery.Data? = null,
    val paymentData: PaymentDataQuery.Data? = null,
    val boardingPassMetadata: BoardingPassMetadata? = null,
    val checkinAvailabilityStatus: CheckinStatus = CheckinStatus.UNKNOWN,
    @ColumnInfo(name = "orderDetailsJson")
    val orderDetails: OrderDetails? = null,
    val isMarkedArchive: Boolean = false,
    @ColumnInfo(name = "refundStatusJson")
    val refundStatus: RefundStatus? = null
)
