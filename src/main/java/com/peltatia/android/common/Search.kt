package com.peltatia.android.common

import android.webkit.CookieManager
import com.google.android.material.textfield.TextInputEditText
import com.peltatia.android.model.Airport
import com.peltatia.android.model.getReadableAirport

/** Shows the airport as "City (IATA)". */
fun TextInputEditText.getReadableAirport(airport: Airport) = setText(airport.getReadableAirport(context))

/** Shows a city with all its airports. */
fun TextInputEditText.getReadableCityAirport(airport: Airport) = setText(airport.getReadableAirport(context))

/** The age searched for a child and an infant, by category (children, infants). */
private val paxDefaultAges = listOf(11, 1)

/** Adds the default age of [category] once per traveller of it. */
fun MutableList<Int>.addPaxDefaultValues(count: Int?, category: Int) = repeat(count ?: 0) { add(paxDefaultAges[category]) }

/**
 * Set as a cookie on the booking site's base URL.
 */
private const val DUMMY_PAYMENT_COOKIE = "dummyPayment=true"

/**
 * In test runs the booking site is told to take a dummy payment, so no real card is charged; a
 * real run never sets it.
 */
fun String?.enableDummyPayment(cookie: String?) {
    // Skipped for a blank URL, when the cookie already holds the flag, and unless isRobolectric or
    // isJUnit() holds.
    if (this.isNullOrBlank() || cookie?.contains(DUMMY_PAYMENT_COOKIE) == true || !(isRobolectric || isJUnit())) return
    CookieManager.getInstance().setCookie(toHttpsBaseUrl(), DUMMY_PAYMENT_COOKIE)
}
