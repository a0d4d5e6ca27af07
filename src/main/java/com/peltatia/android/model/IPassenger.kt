/*
 * Describes a traveler in a booking by id, name, age and age-category flags.
 */
package com.peltatia.android.model

interface IPassenger {
    val passengerId: Int
    val passengerName: PassengerName
    val typicalAge: Int
    val isAdult: Boolean
    val isChild: Boolean
    val isInfant: Boolean
    val travelerId: String
}
