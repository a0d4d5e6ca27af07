package com.peltatia.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One flown leg of the boarding-pass metadata, with the check-in result of each passenger on it.
 */
@Parcelize
data class Leg(
    val legId: String,
    val carrierId: String,
    val carrierName: String,
    val flightNumber: String,
    val departureAirport: String,
    val departureAirportName: String,
    val arrivalAirport: String,
    val arrivalAirportName: String,
    val passengerLegs: List<PassengerLeg>
) : Parcelable {

    /**
     * Only SUCCESS counts as having a downloadable boarding pass in Booking.getPassengerLegs.
     */
    @Parcelize
    data class PassengerLeg(
        val passengerLegId: String,
        val passengerId: String,
        val seat: String?,
        val checkinStatus: PnfCheckinStatus
    ) : Parcelable
}
