/*
 * Builds a chat element view for a given view id and wraps it in the matching holder. Each branch
 * falls back to default layout params from ViewsLayoutParams when none are passed. Each branch
 * also gives the new view the same id that selected it.
 */
package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.daldario.cloud.core.utils.ViewHolder
import com.daldario.cloud.ui.R

object Factory {

    /**
     * Default [ViewHolder] component creator.
     * Creates [ExtendedBubbleContentHolder], [BubbleContentHolder] and [ElementOptionsViewHolder]
     * for the matching view ids, and returns null for any other id.
     */
    fun createComponent(id: Int,
                        context: Context,
                        layoutParams: ConstraintLayout.LayoutParams?): ViewHolder? {

        return when(id) {
            R.id.chat_element_extended_bubble_view -> {
                val view = ExtendedBubbleContentView(context, false).apply {
                    // A null layoutParams argument means the bubble defaults are used.
                    this.layoutParams = layoutParams ?: ViewsLayoutParams.getBubbleDefaultLayoutParams()
                    this.id = id
                }
                ExtendedBubbleContentHolder(view as BubbleContentAdapter)
            }

            R.id.chat_element_bubble_view -> {
                val view = BubbleContentView(context).apply {
                    this.layoutParams = layoutParams ?: ViewsLayoutParams.getBubbleDefaultLayoutParams()
                    this.id = id
                }
                BubbleContentHolder(view as BubbleContentAdapter)
            }

            R.id.chat_element_options_view -> {
                val view = ChatElementOptionsView(context).apply {
                    // The options view falls back to the options defaults, not the bubble ones.
                    this.layoutParams = layoutParams ?: ViewsLayoutParams.getOptionsDefaultLayoutParams()
                    this.id = id
                }
                ElementOptionsViewHolder(view as ChatElementOptionsAdapter)
            }

            else -> null
        }

    }

}
