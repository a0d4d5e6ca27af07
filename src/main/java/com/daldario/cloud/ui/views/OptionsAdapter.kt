/*
 * Inflates one view per quick option into a container, styles each option's text view from an
 * OptionsProperties, and routes clicks to a listener with the option and its index. setOptions
 * stores a copy of the list, empties the container and adds views in list order. Each inflated
 * view gets its index as its tag, and onOptionClicked reads that tag to look up the option in the
 * stored list. clear empties only the stored list and leaves the container's views in place, so
 * clicks after clear find no option and are ignored.
 */
package com.daldario.cloud.ui.views

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.daldario.cloud.core.utils.children
import com.daldario.cloud.core.utils.findOptionalIncSelf
import com.daldario.cloud.core.utils.inflate
import com.daldario.cloud.integration.bot.models.QuickOption

/**
 * A base UI list adapter for quick options
 */
open class OptionsAdapter {

    /**
     * Holds the options from the last setOptions call; click handling indexes into this list by
     * view tag.
     */
    protected var options: List<QuickOption> = listOf()
    /**
     * Stays -1 until setOptions assigns a layout resource.
     */
    protected var optionLayout = -1

    /**
     * Sets options in the given layout
     * @param layout Container where options will be added.
     * @param optionsList Options to be added.
     * @param optionLayoutRes Resource ID of the layout used by an option.
     * @param optionTextResId Resource ID of the text view that should contain the title of the option.
     * @param optionsProperties Option properties.
     */
    open fun setOptions(
        layout: ViewGroup,
        optionsList: List<QuickOption>?,
        @LayoutRes
        optionLayoutRes: Int,
        @IdRes
        optionTextResId: Int,
        optionsProperties: OptionsProperties
    ) {
        optionLayout = optionLayoutRes
        layout.removeAllViews()
        // A null list is treated as empty, which leaves the container blank. The copy keeps
        // indices stable if the caller later changes its list.
        options = optionsList?.toMutableList() ?: emptyList()
        options.toList().forEachIndexed { i, option ->
            addOptionView(layout, optionLayout, i, option.text, optionTextResId, optionsProperties)
        }
        // Turning off split motion events stops touches from reaching two option views at once.
        layout.isMotionEventSplittingEnabled = false
        layout.forceLayout()
        layout.requestLayout()
    }

    /**
     * Clears the adapter/visual representation of the options
     */
    open fun clear() {
        options = emptyList()
    }

    /**
     * Signals whether this adapter contains data items
     */
    open fun isEmpty(): Boolean {
        return options.isEmpty()
    }

    open fun getHeight(): Int {
        return 0
    }

    protected open fun addOptionView(
        layout: ViewGroup,
        @LayoutRes
        optionLayout: Int,
        index: Int,
        text: String,
        @IdRes
        textResId: Int,
        optionsProperties: OptionsProperties
    ) {
        // The last child of the result is taken as the option view that was just added, so each
        // inflation must append at the end.
        val inflatedLayout = layout.inflate(optionLayout, layout, true).children().lastOrNull()
        // The tag holds the list index that onOptionClicked reads back; for example, the third
        // option gets tag 2.
        inflatedLayout?.tag = index
        // If the layout has no such text view, the option view stays but gets no text, styling or
        // click handling.
        val textView: TextView = inflatedLayout?.findOptionalIncSelf(textResId) as TextView? ?: return
        textView.setTextProperties(
            optionsProperties.optionsHorizontalAlignment,
            optionsProperties.optionsVerticalAlignment,
            optionsProperties.optionsTextSize,
            optionsProperties.optionsTextColor,
            optionsProperties.optionsFont,
        )
        optionsProperties.optionsLineCount?.let { textView.setLines(it) }
        // An empty title gets padding but no text, no background and no click listener.
        if (text.isEmpty()) {
            applyPadding(optionsProperties, textView)
            return
        }
        textView.text = text
        optionsProperties.optionsBackground?.let {
            // Building a new drawable from the constant state gives each option its own instance,
            // so state changes on one option do not show on the others. Without a constant state,
            // the shared drawable is used.
            textView.background = it.constantState?.newDrawable() ?: it
        }
        applyPadding(optionsProperties, textView)
        // Without a listener, option views get no click handler at all.
        if (optionsProperties.optionsListener == null) return
        textView.setOnClickListener {
            inflatedLayout?.let {
                onOptionClicked(it, optionsProperties)
            }
        }
    }

    private fun applyPadding(properties: OptionsProperties, view: TextView) {
        properties.optionsPadding?.let { padding ->
            if (padding.size == 4) {
                view.setPadding(padding[0], padding[1], padding[2], padding[3])
            }
        }
    }

    internal fun TextView.setTextProperties(
        hGravity: Int?,
        vGravity: Int?,
        textSize: Float?,
        textColor: Int?,
        font: Typeface?
    ): Unit = when {
        // When both alignments are set they are combined with a bitwise or; otherwise the one that
        // is set is used. With neither set, the gravity is left as it is.
        hGravity != null && vGravity != null -> setGravity(hGravity or vGravity)
        hGravity != null -> setGravity(hGravity)
        vGravity != null -> setGravity(vGravity)
        else -> Unit
    }.also {
        // The single-Float setTextSize interprets the value in scaled pixels.
        textSize?.let { setTextSize(it) }
        textColor?.let { setTextColor(it) }
        font?.let { typeface = it }
    }

    protected open fun onOptionClicked(optionView: View, optionsProperties: OptionsProperties) {
        // Views without an Int tag, with tag -1, or with an index past the current list are
        // ignored.
        val optionIndex = optionView.tag as? Int ?: return
        if (optionIndex == -1) return
        val option = options.getOrNull(optionIndex) ?: return
        optionsProperties.optionsListener!!.onSelected(option, optionIndex)
    }
}
