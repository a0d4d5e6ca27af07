/*
 * Describes one passenger's boarding pass result: an optional URL and a success flag.
 */
package com.peltatia.android.model

interface IBoardingPassPerPassenger {
    val passengerId: Int
    val boardingPassUrl: String?
    val success: Boolean
}
