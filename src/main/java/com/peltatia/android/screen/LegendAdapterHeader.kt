/*
 * Legend adapter for header rows: the base adapter receives the seat list and the header item
 * layout, and each holder wraps the view that onCreateView builds.
 */
package com.peltatia.android.screen

import android.view.ViewGroup
import com.peltatia.android.R
import com.peltatia.android.model.SeatmapCell

class LegendAdapterHeader(uniqueSeatTypes: List<SeatmapCell.Seat>) :
    LegendAdapter<LegendViewHolderHeader>(uniqueSeatTypes, R.layout.checkin_seatmap_legend_header_item) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegendViewHolderHeader {
        // The viewType argument is ignored, so every row gets a header holder.
        return LegendViewHolderHeader(onCreateView(parent))
    }
}
