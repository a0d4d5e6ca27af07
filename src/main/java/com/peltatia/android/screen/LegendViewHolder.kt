/*
 * Base holder for seat legend rows; it looks up the icon and type label once, when the holder is
 * built.
 */
package com.peltatia.android.screen

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R

abstract class LegendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Every layout used with a holder must contain both ids, because a missing view makes
     * construction throw.
     */
    val icon: ImageView = view.findViewById(R.id.legendSeatIcon)
    val type: TextView = view.findViewById(R.id.legendSeatType)
}
