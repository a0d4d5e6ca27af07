/*
 * Shows quick-reply options in a RecyclerView with a flexbox layout, so options wrap onto new rows
 * and line up at the end side. setItems only has an effect after setOptionsAdapter has installed a
 * QuickOptionsAdapter. Otherwise the cast fails and the items are dropped. Each option selection
 * triggers a new layout pass through the listener that setOptionsAdapter registers.
 */
package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.daldario.cloud.integration.bot.models.QuickOption
import com.daldario.cloud.ui.adapter.QuickOptionsAdapter
import com.daldario.cloud.ui.views.OptionActionListener
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

open class ChatElementOptionsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ChatElementOptionsAdapter {

    protected var recyclerView: RecyclerView

    private val onOptionSelection = object : OptionActionListener {
        override fun onSelected(option: QuickOption, position: Int) {
            view.requestLayout()
        }
    }

    init {
        // The defaults are full width, content height and centered, and they apply only when no
        // layout params exist yet.
        if (layoutParams == null) {
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
        }

        // With wrapping turned on and FLEX_END for both justification and item alignment, partial
        // rows sit against the end and bottom edges.
        val layoutManager = FlexboxLayoutManager(context).apply {
            alignItems = AlignItems.FLEX_END
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_END
        }

        recyclerView = RecyclerView(context).apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                gravity = Gravity.END
            }
            // With splitting turned off, a touch goes to a single option, so two options cannot be
            // pressed at once.
            isMotionEventSplittingEnabled = false
            isLongClickable = false
        }.apply {
            this.layoutManager = layoutManager
        }
        addViews()
    }


    private fun addViews() {
        addView(recyclerView)
    }

    override fun setOptionsAdapter(adapter: QuickOptionsAdapter) {
        recyclerView.apply {
            adapter.apply {
                addOptionSelectedListener(onOptionSelection)
            }
            setAdapter(adapter)
        }
    }

    override fun setItems(dataItems: List<QuickOption>?) {
        (recyclerView.adapter as? QuickOptionsAdapter)?.setItems(dataItems ?: ArrayList())
    }

    override fun clear() {
        // Scrolling back to the start before emptying the list means the next set of items shows
        // from its first option.
        recyclerView.scrollToPosition(0)
        setItems(null)
    }
}
