package com.peltatia.android.model

/**
 * The boarding passes of a booking: each flown leg with its passengers' check-in results, and the
 * passengers' details.
 */
data class BoardingPassMetadata(
    val legs: List<Leg>,
    val passengers: List<PassengerDetails>
)

/**
 * A passenger as the boarding passes name them; genderByLeg holds MALE or FEMALE per passenger
 * leg id where the airline gave one.
 */
data class PassengerDetails(
    val passengerId: String,
    val passengerName: PassengerName,
    val genderByLeg: Map<String, String> = emptyMap()
) {
    val fullName: String
        get() = passengerName.fullName

    /**
     * One letter each from the first and last name, upper-cased. An empty name part adds no
     * letter.
     */
    val initials: String
        get() = "${passengerName.first.take(1)}${passengerName.last.take(1)}".uppercase()

    /**
     * True for any gender value the airline gave, not only MALE or FEMALE.
     */
    fun hasGenderInfo(passengerLegId: String): Boolean = genderByLeg[passengerLegId] != null

    /**
     * False both for FEMALE and for a leg without gender. Use hasGenderInfo to tell those apart.
     */
    fun isMale(passengerLegId: String): Boolean = genderByLeg[passengerLegId] == "MALE"
}
