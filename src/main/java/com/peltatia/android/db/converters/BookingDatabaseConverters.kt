package com.peltatia.android.db.converters

import androidx.room.TypeConverter
import com.peltatia.android.common.moshi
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
 * Room TypeConverters of the booking table: identifiers as their text, the check-in status by
 * ordinal, everything else as JSON. A null value is stored as SQL NULL, and a value that no longer
 * parses reads back as null, so one bad column does not lose the whole booking.
 */
class BookingDatabaseConverters {

    /**
     * Identifier wrappers are stored as their plain text value; null stays NULL.
     */
    @TypeConverter
    fun fromOrderNumber(orderNumber: OrderNumber?) = orderNumber?.value

    @TypeConverter
    fun toOrderNumber(value: String?) = value?.let { OrderNumber(it) }

    @TypeConverter
    fun fromEmail(email: Email?) = email?.value

    @TypeConverter
    fun toEmail(value: String?) = value?.let { Email(it) }

    @TypeConverter
    fun fromAccessToken(token: AccessToken?) = token?.value

    @TypeConverter
    fun toAccessToken(value: String?) = value?.let { AccessToken(it) }

    @TypeConverter
    fun fromAvailableExtraProducts(data: AvailableExtraProductsQuery.Data?) =
        com.peltatia.android.graphql.fromAvailableExtraProducts(data)

    /**
     * Any failure parsing the stored JSON reads back as null instead of failing the row.
     */
    @TypeConverter
    fun toAvailableExtraProducts(json: String?) =
        runCatching { com.peltatia.android.graphql.toAvailableExtraProducts(json) }.getOrNull()

    @TypeConverter
    fun fromPaymentData(paymentData: PaymentDataQuery.Data?) =
        com.peltatia.android.graphql.fromPaymentData(data = paymentData)

    @TypeConverter
    fun toPaymentData(json: String?) =
        runCatching { com.peltatia.android.graphql.toPaymentData(json) }.getOrNull()

    @TypeConverter
    fun fromBoardingPassMetadata(data: BoardingPassMetadata?) = toJson(data)

    @TypeConverter
    fun toBoardingPassMetadata(json: String?) = fromJson<BoardingPassMetadata>(json)

    /**
     * Stored by ordinal, so constants may only be appended: reordering or inserting one changes
     * the meaning of stored rows.
     */
    @TypeConverter
    fun fromCheckinStatus(status: CheckinStatus) = status.ordinal

    /**
     * An ordinal no status has (from a newer app version) reads as UNKNOWN.
     */
    @TypeConverter
    fun toCheckinStatus(value: Int) = CheckinStatus.entries.getOrElse(value) { CheckinStatus.UNKNOWN }

    @TypeConverter
    fun fromOrderDetails(orderDetails: OrderDetails?) = toJson(orderDetails)

    @TypeConverter
    fun toOrderDetails(json: String?) = fromJson<OrderDetails>(json)

    @TypeConverter
    fun fromRefundStatus(refundStatus: RefundStatus?) = toJson(refundStatus)

    @TypeConverter
    fun toRefundStatus(json: String?) = fromJson<RefundStatus>(json)

    /**
     * A null value gives a null column.
     */
    private inline fun <reified T> toJson(value: T?): String? =
        value?.let { moshi.adapter(T::class.java).toJson(it) }

    /**
     * Malformed JSON or a changed model reads as null; a null column also gives null.
     */
    private inline fun <reified T> fromJson(json: String?): T? =
        runCatching { json?.let { moshi.adapter(T::class.java).fromJson(it) } }.getOrNull()
}
