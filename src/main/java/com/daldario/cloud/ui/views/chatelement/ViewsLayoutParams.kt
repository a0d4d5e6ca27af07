package com.daldario.cloud.ui.views.chatelement

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import com.daldario.cloud.ui.R

/**
 * Default places of the components in a [ChatElementView]: the bubble across the top, the options under it.
 */
object ViewsLayoutParams {

    fun getBubbleDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
        }

    fun getOptionsDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            // Needs a sibling with id chat_element_bubble_view in the same ConstraintLayout, or
            // the options lose their vertical place.
            topToBottom = R.id.chat_element_bubble_view
        }
}
