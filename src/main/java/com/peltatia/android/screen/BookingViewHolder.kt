/*
 * Holds the views of one booking row, looked up once when the holder is created so that binding
 * does not search the layout again. The direction flag is stored with the holder for code that
 * binds it.
 */
package com.peltatia.android.screen

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R

class BookingViewHolder(itemView: View, val isRtl: Boolean) : RecyclerView.ViewHolder(itemView) {
    val ond: TextView = itemView.findViewById(R.id.ond)
    val dates: TextView = itemView.findViewById(R.id.dates)
    val passengers: TextView = itemView.findViewById(R.id.passengers)
    val bookingNo: TextView = itemView.findViewById(R.id.bookingNo)
    val terminal: TextView = itemView.findViewById(R.id.terminal)
    val gate: TextView = itemView.findViewById(R.id.gate)
    val status: TextView = itemView.findViewById(R.id.status)
    val checkinButton: android.widget.Button = itemView.findViewById(R.id.checkinButton)
    /**
     * Declared as a plain View, so callers get only the View API even though the lookup expects a
     * ConstraintLayout.
     */
    val itemClickableArea: View = itemView.findViewById<ConstraintLayout>(R.id.itemClickableArea)
}
