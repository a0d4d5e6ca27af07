/*
 * Room entity for one booking, keyed by order number. Email and access token are required. Flight,
 * extra-product, payment and boarding-pass data default to null and are stored as strings through
 * BookingDatabaseConverters.
 */
package com.peltatia.android.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.model.AccessToken
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.Email
import com.peltatia.android.model.FlightData
import com.peltatia.android.model.OrderNumber

/**
 * These nullable fields also read back as null when their stored JSON cannot be parsed, because
 * their converters catch every error.
 */
@Entity
data class BookingInDB(
    @PrimaryKey
    val orderNumber: OrderNumber,
    val email: Email,
    val accessToken: AccessToken,
    val flightData: FlightData? = null,
    val availableExtraProductsData: AvailableExtraProductsQuery.Data? = null,
    val paymentData: PaymentDataQuery.Data? = null,
    val boardingPassMetadata: BoardingPassMetadata? = null
)
