/*
 * Handles a tap on a deck header in a seat map segment: checks and recolors only the tapped
 * header, shows the matching deck in the animator, then sends the order number and the tapped
 * header's title to analytics. One clickedIndex picks both the header row and the animator child,
 * so both must share an order.
 */
package com.peltatia.android.screen

import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.ViewAnimator
import androidx.core.view.forEachIndexed
import com.peltatia.android.R
import com.peltatia.android.common.analyticsSelectDeckForSeating
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.getRequiredArgs

private class DeckHeaderClickListener(private val clickedIndex: Int,
                                      private val segment: CheckinSeatmapSegment) : View.OnClickListener {

  override fun onClick(headerView: View) {
    // update deck header (checked state)
    segment.view!!.findViewById<LinearLayout>(R.id.decksHeader).forEachIndexed { i, headerRow ->
      (headerRow as? CheckedTextView)?.run {
        // i counts every child of decksHeader, including children that are not CheckedTextView and
        // are skipped.
        isChecked = i == clickedIndex
        setTextColor(if (isChecked) segment.headerTextColorChecked else segment.headerTextColorUnchecked)
      }
    }

    // update deck list (visible deck)
    segment.view!!.findViewById<ViewAnimator>(R.id.deckList).apply {
      if (displayedChild != clickedIndex) displayedChild = clickedIndex
    }

    // triggers analytics- deck for seating
    val bookingNo = getOrderNumber(getRequiredArgs(segment))
    val headerTitle = headerView.findViewById<CheckedTextView>(R.id.deckTitle).text.toString()
    analyticsSelectDeckForSeating(bookingNo, headerTitle)
  }
}
