/*
 * Shows airports in a RecyclerView and passes clicks and removals to an Interaction. deleteItem
 * takes a row out and keeps the airport and its former index, readable from outside, for a caller
 * to restore or drop.
 */
package com.peltatia.android.screen.airportSelection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.databinding.AirportItemBinding
import com.peltatia.android.model.Airport
import com.peltatia.android.model.AirportType

/**
 * A list of airports; a swiped one is kept with its position until it is put back or dropped.
 */
class AirportAdapter(private val interaction: Interaction) : RecyclerView.Adapter<AirportAdapter.ViewHolder>() {

    /**
     * Each submitted list is copied, so removals here never touch the caller's list.
     */
    private var airports = mutableListOf<Airport>()

    var deletedPosition: Int? = null
        private set
    var deletedAirport: Airport? = null
        private set

    fun submitList(list: List<Airport>) {
        airports = list.toMutableList()
        // Every row is redrawn, since the new list may differ anywhere.
        notifyDataSetChanged()
    }

    /**
     * Only the latest removal is kept: another delete overwrites both fields. A position outside
     * the list makes removeAt throw.
     */
    fun deleteItem(position: Int) {
        val airport = airports.removeAt(position)
        deletedPosition = position
        deletedAirport = airport
        interaction.showSnackBar(airport)
    }

    override fun getItemCount() = airports.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(AirportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(airports[position])

    inner class ViewHolder(private val binding: AirportItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(airport: Airport) = with(binding) {
            title.text = airport.name
            subtitle.text = airport.description
            iata.text = airport.iataCode
            // Only city entries get the activated icon.
            airplaneIcon.isActivated = airport.type == AirportType.CITY
            // The position is read when the row is tapped, so it is the row's current place, not
            // the one it had when bound.
            root.setOnClickListener { interaction.onItemSelected(bindingAdapterPosition, airport) }
        }
    }
}
