/*
 * Wraps an optional ChatElementOptionsAdapter as a view holder. It feeds quick options from
 * OptionsChatElement data to that adapter at construction and on every update, and it passes clear
 * and adapter calls on to it.
 */
package com.daldario.cloud.ui.views.chatelement

import android.view.View
import com.daldario.cloud.core.utils.ViewHolder
import com.daldario.cloud.ui.adapter.QuickOptionsAdapter
import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.structure.elements.OptionsChatElement

open class ElementOptionsViewHolder(
    optionsView: ChatElementOptionsAdapter? = null,
    dataElement: ContentChatElement? = null
) : ElementOptionsHandler, ViewHolder {

    private val optionsView: ChatElementOptionsAdapter? = optionsView

    init {
        updateOptions(dataElement as? OptionsChatElement)
    }

    override fun update(data: Any?) = updateElement(data)

    open fun updateElement(data: Any?) {
        updateOptions(data as? OptionsChatElement)
    }

    private fun updateOptions(dataElement: OptionsChatElement?) {
        // Data that is not an OptionsChatElement sends null items to the options view.
        optionsView?.setItems(dataElement?.getQuickOptions())
    }

    /**
     * Null when no options view was given, so ChatElementView adds no view for this holder.
     */
    override val view: View?
        get() = optionsView?.view

    override fun clear() {
        super.clear()
        optionsView?.clear()
    }

    override fun setOptionsAdapter(adapter: QuickOptionsAdapter) {
        optionsView?.setOptionsAdapter(adapter)
    }
}
