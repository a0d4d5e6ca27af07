package com.daldario.cloud.ui.viewholder.base

import android.view.View
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

/**
 * View holder of a bubble element; keeps the element it is bound to until it is cleared.
 */
open class BubbleViewHolder(
    itemView: View?,
    controller: UIElementController,
    protected var element: ChatElement?
) : ChatElementViewHolder(itemView, controller) {

    /**
     * Only keeps the element; position and lastUnremovablePosition are not used here.
     */
    override fun bind(element: ChatElement, position: Int, lastUnremovablePosition: Int) {
        this.element = element
    }

    /**
     * Forgets the element so a recycled holder keeps no reference to an old one.
     */
    override fun clear() {
        element = null
    }
}
