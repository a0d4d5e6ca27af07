package kotlinx.android.synthetic.main.checkin_seatmap_screen

import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.peltatia.android.R
import com.peltatia.android.screen.CheckinSegmentsView

/*
 * The view accessors the retired kotlinx.android.synthetic compiler plugin generated for the
 * layout checkin_seatmap_screen (with its included legend), on a Fragment showing it (those
 * CheckinSeatmapScreen uses).
 */

val Fragment.nextButton: Button get() = requireView().findViewById(R.id.nextButton)
/**
 * requireView throws before the fragment's view exists and after it is destroyed, so these work
 * only between those points.
 */
val Fragment.discardButton: Button get() = requireView().findViewById(R.id.discardButton)
val Fragment.segmentsView: CheckinSegmentsView get() = requireView().findViewById(R.id.segmentsView)
val Fragment.segmentsPager: ViewPager2 get() = requireView().findViewById(R.id.segmentsPager)
val Fragment.legend: ConstraintLayout get() = requireView().findViewById(R.id.legend)
/**
 * The legend ids come from the included layout and are found through the fragment's root like the
 * rest.
 */
val Fragment.legendHeader: RecyclerView get() = requireView().findViewById(R.id.legend_header)
val Fragment.legendContent: RecyclerView get() = requireView().findViewById(R.id.legend_content)
val Fragment.legendArrow: ImageView get() = requireView().findViewById(R.id.legend_arrow)
