package com.peltatia.android.model

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * A trip as the itinerary screens show it: its bounds, flights, passengers and products.
 */
interface IFlightData {
    val flightDataSegments: FlightData
    val segments: List<ISegment>
    val passengers: List<IPassenger>
    /**
     * Reservation-level products, not tied to a passenger; null when the order has none listed.
     */
    val products: List<IProduct>?
    val summaryDates: CharSequence
    val brandName: String?
    fun summaryCities(isRtl: Boolean): CharSequence?
    fun getAncillaryStoreUrl(partnerId: String?): String
}

/**
 * The wide logo of the brand the trip was booked with (drawable "logo_long_<brand>"), or null when
 * the app has none for it.
 */
@SuppressLint("DiscouragedApi")
fun IFlightData.getLongProviderIcon(context: Context?): Drawable? {
    // Lower-cased in Locale.ROOT with every other character turned to an underscore, so "My Brand"
    // looks up logo_long_my_brand.
    val brand = brandName?.lowercase(Locale.ROOT)?.replace(Regex("[^a-z0-9]"), "_") ?: return null
    // Null without a context.
    return context?.run {
        // getIdentifier returns 0 when no such drawable exists.
        resources.getIdentifier("logo_long_$brand", "drawable", packageName)
            .takeIf { it != 0 }
            ?.let { ContextCompat.getDrawable(this, it) }
    }
}
