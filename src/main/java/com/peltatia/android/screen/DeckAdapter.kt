/*
 * Feeds a fixed list of seatmap cells to a RecyclerView, inflating one deck item per cell and
 * passing each cell, with the current seat selections, to DeckViewHolder for drawing. Selections
 * are stored apart from the cells, so they can be replaced without rebuilding the list.
 */
package com.peltatia.android.screen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peltatia.android.R
import com.peltatia.android.model.SeatmapAddonCartItem.SeatSelection
import com.peltatia.android.model.SeatmapCell

class DeckAdapter(
    private val context: Context?,
    val cells: List<SeatmapCell>,
    private val onSeatClicked: (SeatmapCell.Seat) -> Unit
) : RecyclerView.Adapter<DeckViewHolder>() {

    private var seatSelections: List<SeatSelection> = emptyList()

    override fun getItemCount() = cells.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeckViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.checkin_seatmap_deck_item, parent, false)
        return DeckViewHolder(view, onSeatClicked)
    }

    override fun onBindViewHolder(holder: DeckViewHolder, position: Int) {
        holder.setupView(cells[position], seatSelections)
    }

    /**
     * Every item is rebound, since any seat may have gained or lost a selection.
     */
    fun updateSelections(seatSelections: List<SeatSelection>) {
        this.seatSelections = seatSelections
        notifyDataSetChanged()
    }
}
