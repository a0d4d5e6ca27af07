package kotlinx.android.synthetic.main.cart_item_details_seatmap.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.peltatia.android.R

/*
 * The view accessors the retired kotlinx.android.synthetic compiler plugin generated for the
 * layout cart_item_details_seatmap, on a View holding it (those CheckinCartSummaryScreen uses).
 */

val View.detailsSeatmapName: TextView get() = findViewById(R.id.detailsSeatmapName)
/**
 * Declared as LinearLayout, so the view with this id must be one, or the cast fails on read.
 */
val View.detailsSeatmapSegments: LinearLayout get() = findViewById(R.id.detailsSeatmapSegments)
