/*
 * Holds one passenger's boarding pass result; the URL may be null.
 */
package com.peltatia.android.model

data class BoardingPassPerPassenger(
    override val passengerId: Int,
    override val success: Boolean,
    override val boardingPassUrl: String?,
) : IBoardingPassPerPassenger
