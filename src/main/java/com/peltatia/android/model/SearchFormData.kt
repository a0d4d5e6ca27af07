package com.peltatia.android.model

import com.peltatia.android.graphql.type.CabinClass

/**
 * A flight search: adults, the ages of children and infants, the cabin class, the flights and
 * whether only direct flights count.
 */
data class SearchFormData(
    val adults: Int,
    val paxGroupAges: List<Int>,
    val cabinClass: CabinClass,
    val tripDetails: List<TripDetails>,
    val directFlights: Boolean
)
