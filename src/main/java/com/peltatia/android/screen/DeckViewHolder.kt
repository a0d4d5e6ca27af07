package com.peltatia.android.screen

import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.peltatia.android.R
import com.peltatia.android.common.layerListOf
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.model.BoundaryComponent
import com.peltatia.android.model.SeatmapAddonCartItem.SeatSelection
import com.peltatia.android.model.SeatmapCell
import com.peltatia.android.model.initials

/**
 * Shows a bit of information into a [SeatmapCell] at a time.
 * Also takes care of rendering boundaries, this means `exits`, `walls` and `wings` if present.
 * Also handles selection.
 *
 * @property v the root [View]
 * @property onSeatClicked the callback of the [SeatmapCell.Seat] click listener
 */
class DeckViewHolder(
    val v: View,
    val onSeatClicked: (SeatmapCell.Seat) -> Unit = {}
) : RecyclerView.ViewHolder(v) {
    // Layout must contain cellInfo and cellIcon, or these throw at construction.
    val info: TextView = v.findViewById<TextView>(
        R.id.cellInfo
    )

    val icon: ImageView = v.findViewById<ImageView>(
        R.id.cellIcon
    )


    /**
     * Then main method to [bind] a cell into this [ViewHolder].
     * Will also manage a list of [SeatSelection]s to correctly update seats and selection.
     *
     * @see getDrawable
     * @see getComponentResources
     *
     * @param cell the [SeatmapCell] to render
     * @param seatSelections a list of [SeatSelection]s to correctly update seats and selection.
     */
    fun setupView(cell: SeatmapCell, seatSelections: List<SeatSelection> = emptyList()) {
        // Visibility is reset on every bind, since recycled holders keep state from their earlier
        // cell.
        when (cell) {
            SeatmapCell.Toilet,
            is SeatmapCell.Boundary,
            is SeatmapCell.Seat -> {
                icon.isVisible = true
                info.isGone = true
            }
            is SeatmapCell.Blank,
            is SeatmapCell.Column,
            is SeatmapCell.Aisle -> {
                icon.isGone = true
                info.isVisible = true
            }
        }
        // Seat kinds need their own branch here because the first when only groups them.
        when (cell) {
            SeatmapCell.Toilet -> {
                icon.setImageResource(R.drawable.ic_seatmap_toilet)
            }
            is SeatmapCell.Boundary -> {
                icon.setImageDrawable(cell.getDrawable())
            }
            is SeatmapCell.Seat.Front -> {
                icon.setImageResource(R.drawable.ic_seat_front_of_cabin)
            }
            is SeatmapCell.Seat.Legspace -> {
                icon.setImageResource(R.drawable.ic_seat_extra_legroom)
            }
            is SeatmapCell.Seat.Economy -> {
                icon.setImageResource(R.drawable.ic_seat_economy_comfort)
            }
            is SeatmapCell.Seat.Reserved -> {
                icon.setImageResource(R.drawable.ic_seat_reserved)
            }
            is SeatmapCell.Seat.Standard -> {
                icon.setImageResource(R.drawable.ic_seat_standard)
            }
            is SeatmapCell.Blank -> {
                info.text = ""
            }
            is SeatmapCell.Column -> {
                info.text = cell.columnName
            }
            is SeatmapCell.Aisle -> {
                // A row of 0 or less leaves the aisle label blank.
                info.text = if (cell.row > 0) cell.row.toString() else ""
            }
            else -> {}
        }
        // Reserved seats get no click listener and no selection state.
        if (cell is SeatmapCell.Seat && cell !is SeatmapCell.Seat.Reserved) {
            // Matches by equality with the cell, so SeatmapCell.Seat equality decides whether a
            // seat is shown as selected.
            val selection = seatSelections.firstOrNull { it.seat == cell }
            val selected = selection != null
            icon.isSelected = selected
            info.isSelected = selected
            // On a seat the info view shows only the passenger's initials when selected,
            // overriding the hidden state set above.
            info.visibleElseGone { selected }
            info.text = selection?.passenger?.initials
            // Other cells clear the listener below, so a recycled holder keeps no earlier
            // listener.
            v.setOnClickListener { onSeatClicked(cell) }
        } else {
            icon.isSelected = false
            info.isSelected = false
            v.setOnClickListener(null)
            v.isClickable = false
        }
    }

    /**
     * For a given [SeatmapCell.Boundary], this method will check what components the boundary is made of,
     * in order to return a [LayerDrawable] out of equivalent resources.
     *
     * @see getComponentResources
     * @receiver the [SeatmapCell.Boundary] to extract the components from
     * @return a [LayerDrawable] using all the boundary components drawables if present
     */
    private fun SeatmapCell.Boundary.getDrawable(): LayerDrawable? {
        // The outside drawable is the bottom layer and the components are drawn over it in list
        // order.
        return v.context?.layerListOf(intArrayOf(R.drawable.ic_seatmap_outside, *getComponentResources()))
    }

    /**
     * For a given [SeatmapCell.Boundary], this method will check what [BoundaryComponent]s the boundary is made of,
     * in order to map them to the correct resource [Int] values.
     *
     * @receiver the [SeatmapCell.Boundary] to extract the components from
     * @return and [IntArray] of the [BoundaryComponent] resources associated to the components
     */
    private fun SeatmapCell.Boundary.getComponentResources() =
        components.map {
            // Side is checked once per component; Left and Right map the same component to
            // mirrored drawables.
            when (this) {
                is SeatmapCell.Boundary.Left -> {
                    when (it) {
                        BoundaryComponent.Wall -> R.drawable.ic_seatmap_wall_left
                        BoundaryComponent.Exit -> R.drawable.ic_seatmap_exit_left
                        BoundaryComponent.Wing.Begin -> R.drawable.ic_seatmap_wing_begin_left
                        BoundaryComponent.Wing.Middle -> R.drawable.ic_seatmap_wing_middle_left
                        BoundaryComponent.Wing.End -> R.drawable.ic_seatmap_wing_end_left
                    }
                }
                is SeatmapCell.Boundary.Right -> {
                    when (it) {
                        BoundaryComponent.Wall -> R.drawable.ic_seatmap_wall_right
                        BoundaryComponent.Exit -> R.drawable.ic_seatmap_exit_right
                        BoundaryComponent.Wing.Begin -> R.drawable.ic_seatmap_wing_begin_right
                        BoundaryComponent.Wing.Middle -> R.drawable.ic_seatmap_wing_middle_right
                        BoundaryComponent.Wing.End -> R.drawable.ic_seatmap_wing_end_right
                    }
                }
            }
        }.toIntArray()
}
