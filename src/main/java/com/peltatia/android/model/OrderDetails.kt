package com.peltatia.android.model

import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * The order as the server describes it: the trip, where and when it was bought, its
 * reservation-level products and whether car rental and hotel offers apply.
 * purchaseDate is an ISO date (2024-01-31).
 */
data class OrderDetails(
    val trip: FlightData,
    val brandName: String?,
    val domain: String?,
    val siteUrl: String?,
    val purchaseDate: String?,
    val products: List<Product>?,
    val isEligibleForCar: Boolean,
    val isEligibleForHotel: Boolean
) {
    /**
     * Departure of the first bound; the epoch for an order without flights.
     */
    val departureTime: ZonedDateTime
        get() = trip.bounds.firstOrNull()?.departureTime ?: ZonedDateTime.ofInstant(Instant.EPOCH, ZoneOffset.UTC)

    /**
     * Arrival bound and the next one (or null), between which a car is rented.
     */
    val eligibleForCarBoundsPair: Pair<Bound?, Bound?>?
        get() = if (isEligibleForCar) firstBoundsPair else null

    /**
     * Arrival bound and the next one (or null), between which the hotel stay lies.
     */
    val eligibleForHotelBoundsPair: Pair<Bound?, Bound?>?
        get() = if (isEligibleForHotel) firstBoundsPair else null

    /**
     * Null when the trip has no bounds. For a one-way trip the second is null, and with three
     * bounds the third is ignored.
     */
    private val firstBoundsPair: Pair<Bound?, Bound?>?
        get() = trip.bounds.firstOrNull()?.let { it to trip.bounds.getOrNull(1) }
}
