package kotlinx.android.synthetic.main.cart_item_details_baggage.view

import android.view.View
import android.widget.TextView
import com.peltatia.android.R

/*
 * The view accessors the retired kotlinx.android.synthetic compiler plugin generated for the
 * layout cart_item_details_baggage, on a View holding it (those CheckinCartSummaryScreen uses).
 */

val View.detailsBaggageName: TextView get() = findViewById(R.id.detailsBaggageName)
/**
 * Each of these getters searches the view tree again on every read. A layout without the id makes
 * the read fail.
 */
val View.detailsBaggageQuantity: TextView get() = findViewById(R.id.detailsBaggageQuantity)
val View.detailsBaggagePrice: TextView get() = findViewById(R.id.detailsBaggagePrice)
