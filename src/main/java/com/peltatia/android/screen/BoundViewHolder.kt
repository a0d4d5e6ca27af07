/*
 * Holds the views of one bound row: a header, a travel time and a LinearLayout that contains the
 * segment details.
 */
package com.peltatia.android.screen

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R

class BoundViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val segmentDetailsList: LinearLayout = v.findViewById(R.id.segmentDetails)
    val boundHeaderText: TextView = v.findViewById(R.id.boundHeaderText)
    val boundTravelTime: TextView = v.findViewById(R.id.boundTravelTime)
}
