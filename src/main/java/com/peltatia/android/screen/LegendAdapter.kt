/*
 * Base list adapter for a seat-type legend, one row per seat type in the given list. Subclasses
 * create their holders through onCreateView, which inflates itemLayout, and must call super from
 * onBindViewHolder. The base bind sets each row's icon and type label from the seat's subtype.
 */
package com.peltatia.android.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R
import com.peltatia.android.model.SeatmapCell.Seat

abstract class LegendAdapter<VH: LegendViewHolder>(
    private val uniqueSeatTypes: List<Seat>,
    @LayoutRes val itemLayout: Int
) : RecyclerView.Adapter<VH>() {

    /**
     * Both branches below call this, so position must be within the list.
     */
    fun getSeat(position: Int) = uniqueSeatTypes[position]
    override fun getItemCount(): Int = uniqueSeatTypes.size

    fun onCreateView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)
    }


    @CallSuper
    override fun onBindViewHolder(h: VH, position: Int) {
        // Each when expression covers the five Seat subtypes without an else, so a new subtype
        // needs a branch here before this compiles.
        h.icon.setImageResource(when (getSeat(position)) {
            is Seat.Standard -> R.drawable.ic_seat_standard_orig
            is Seat.Legspace -> R.drawable.ic_seat_extra_legroom_orig
            is Seat.Front -> R.drawable.ic_seat_front_of_cabin_orig
            is Seat.Economy -> R.drawable.ic_seat_economy_comfort_orig
            is Seat.Reserved -> R.drawable.ic_seat_reserved_orig
        })
        h.type.setText(when (getSeat(position)) {
            is Seat.Standard -> R.string.seat_standard
            is Seat.Legspace -> R.string.seat_leg_room
            is Seat.Front -> R.string.seat_front_row
            is Seat.Economy -> R.string.seat_economy
            is Seat.Reserved -> R.string.seat_reserved
        })
    }
}
