/*
 * Converts booking column types for Room. Value classes are stored as their single string, and
 * null stays null both ways. Apollo query data goes through the graphql helper functions, while
 * FlightData and BoardingPassMetadata go through Moshi adapters. Every reader of Apollo or Moshi
 * JSON catches any Throwable and returns null, so unparseable stored text becomes an empty field
 * instead of failing the query. The writers do not catch.
 */
package com.peltatia.android.db

import androidx.room.TypeConverter
import com.peltatia.android.common.moshi
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.graphql.fromAvailableExtraProducts
import com.peltatia.android.graphql.fromPaymentData
import com.peltatia.android.graphql.toAvailableExtraProducts
import com.peltatia.android.graphql.toPaymentData
import com.peltatia.android.model.AccessToken
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.Email
import com.peltatia.android.model.FlightData
import com.peltatia.android.model.OrderNumber

/**
 * Room TypeConverters that store complex booking data in SQLite.
 * Apollo query data and other complex objects are converted to and from JSON strings.
 * */
class BookingDatabaseConverters {

    /**
     * The fully qualified name calls the top-level graphql function. Without it, the call would
     * resolve to this member of the same name and recurse.
     */
    @TypeConverter
    fun fromAvailableExtraProducts(data: AvailableExtraProductsQuery.Data?) =
        com.peltatia.android.graphql.fromAvailableExtraProducts(data)

    @TypeConverter
    fun toAvailableExtraProducts(json: String?) =
        try {
            // Any failure inside the helper, including bad JSON, is turned into null by the catch
            // below.
            com.peltatia.android.graphql.toAvailableExtraProducts(json)
        } catch (ex: Throwable) {
            null
        }

    @TypeConverter
    fun fromOrderNumber(orderNumber: OrderNumber?) =
        orderNumber?.value

    /**
     * Rebuilds the wrapper only for non-null column values.
     */
    @TypeConverter
    fun toOrderNumber(value: String?) =
        value?.let { OrderNumber(it) }

    @TypeConverter
    fun fromEmail(email: Email?) =
        email?.value

    @TypeConverter
    fun toEmail(value: String?) =
        value?.let { Email(it) }

    @TypeConverter
    fun fromAccessToken(token: AccessToken?) =
        token?.value

    @TypeConverter
    fun toAccessToken(value: String?) =
        value?.let { AccessToken(it) }

    @TypeConverter
    fun fromPaymentData(paymentData: PaymentDataQuery.Data?) =
        com.peltatia.android.graphql.fromPaymentData(data = paymentData)

    @TypeConverter
    fun toPaymentData(json: String?): PaymentDataQuery.Data? =
        try {
            com.peltatia.android.graphql.toPaymentData(json)
        } catch (ex: Throwable) {
            null
        }

    /**
     * Moshi writes the whole object as one JSON string in a single column.
     */
    @TypeConverter
    fun fromFlightData(flightData: FlightData?): String =
        moshi.adapter(FlightData::class.java).toJson(flightData)

    @TypeConverter
    fun toFlightData(json: String?): FlightData? =
        try {
            // A null column skips parsing entirely. fromJson itself can also return null.
            json?.let {
                moshi.adapter(FlightData::class.java).fromJson(it)
            }
        } catch (ex: Throwable) {
            null
        }

    @TypeConverter
    fun fromBoardingPassMetadata(data: BoardingPassMetadata?): String =
        moshi.adapter(BoardingPassMetadata::class.java).toJson(data)

    /**
     * Same pattern as toFlightData: parse failures yield null rather than an exception.
     */
    @TypeConverter
    fun toBoardingPassMetadata(json: String?): BoardingPassMetadata? =
        try {
            json?.let {
                moshi.adapter(BoardingPassMetadata::class.java).fromJson(it)
            }
        } catch (ex: Throwable) {
            null
        }
}
