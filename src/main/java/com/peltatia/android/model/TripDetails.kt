package com.peltatia.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime

/**
 * One flight of a search: from, to and the departure date; edited in place by the search form.
 */
@Parcelize
data class TripDetails(
    var fromCity: Airport?,
    var toCity: Airport?,
    var departureDate: LocalDateTime?
) : Parcelable
