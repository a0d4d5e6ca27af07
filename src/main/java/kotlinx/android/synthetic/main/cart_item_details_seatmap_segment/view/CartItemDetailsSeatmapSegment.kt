package kotlinx.android.synthetic.main.cart_item_details_seatmap_segment.view

import android.view.View
import android.widget.TextView
import com.peltatia.android.R

/*
 * The view accessors the retired kotlinx.android.synthetic compiler plugin generated for the
 * layout cart_item_details_seatmap_segment, on a View holding it (those CheckinCartSummaryScreen
 * uses).
 */

val View.detailsSeatmapSegmentOnD: TextView get() = findViewById(R.id.detailsSeatmapSegmentOnD)
/**
 * The search runs from the receiver down, so call these on the segment row itself. Matching ids in
 * sibling rows are then never confused.
 */
val View.detailsSeatmapSegmentSeat: TextView get() = findViewById(R.id.detailsSeatmapSegmentSeat)
val View.detailsSeatmapSegmentPrice: TextView get() = findViewById(R.id.detailsSeatmapSegmentPrice)
