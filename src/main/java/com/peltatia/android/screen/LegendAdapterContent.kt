/*
 * Legend adapter using the content item layout, which adds a details line to each row. It lets the
 * base class set the icon and label first, then picks a details string by seat subtype with the
 * same exhaustive five-way match.
 */
package com.peltatia.android.screen

import android.view.ViewGroup
import com.peltatia.android.R
import com.peltatia.android.model.SeatmapCell.Seat

class LegendAdapterContent(
    uniqueSeatTypes: List<Seat>
): LegendAdapter<LegendViewHolderContent>(uniqueSeatTypes, R.layout.checkin_seatmap_legend_content_item) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegendViewHolderContent =
        LegendViewHolderContent(onCreateView(parent))

    override fun onBindViewHolder(h: LegendViewHolderContent, position: Int) {
        // Required by the base class's CallSuper, and it is what fills the icon and type views.
        super.onBindViewHolder(h, position)
        h.details.setText(when (getSeat(position)) {
            is Seat.Standard -> R.string.seat_standard_details
            is Seat.Legspace -> R.string.seat_leg_room_details
            is Seat.Front -> R.string.seat_front_row_details
            is Seat.Economy -> R.string.seat_economy_details
            is Seat.Reserved -> R.string.seat_reserved_details
        })
    }
}
