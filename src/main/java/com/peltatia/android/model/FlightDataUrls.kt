package com.peltatia.android.model

/**
 * The flight search page: url takes the search, resultsUrl shows its results.
 */
data class FlightDataUrls(
    val url: String,
    val resultsUrl: String
)
