/*
 * Legend holder for content rows that adds a details label, so its layout must also contain
 * legendSeatDetails.
 */
package com.peltatia.android.screen

import android.view.View
import android.widget.TextView
import com.peltatia.android.R

class LegendViewHolderContent(view: View) : LegendViewHolder(view) {
    val details: TextView = view.findViewById(R.id.legendSeatDetails)
}
