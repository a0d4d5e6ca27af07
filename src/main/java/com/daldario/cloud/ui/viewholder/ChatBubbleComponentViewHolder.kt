/*
 * Shows a chat element inside a ChatElementComponentHolder, whose view becomes the bubble's item
 * view. The controller is given to the holder once at construction. Each bind runs the base bubble
 * binding, then updates the holder for options or content elements, and clear resets both the base
 * state and the holder.
 */
package com.daldario.cloud.ui.viewholder

import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.structure.elements.OptionsChatElement
import com.daldario.cloud.ui.viewholder.base.BubbleViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.chatelement.ChatElementComponentHolder

/**
 * ViewHolder to render an element with a {@link ChatElementComponentHolder}
 */
internal open class ChatBubbleComponentViewHolder(
    private val bubbleComponentHolder: ChatElementComponentHolder,
    uiElementController: UIElementController
) : BubbleViewHolder(bubbleComponentHolder.view, uiElementController, null) {

    init {
        bubbleComponentHolder.setElementController(uiElementController)
    }

    override fun bind(element: ChatElement, position: Int, lastUnremovablePosition: Int) {
        super.bind(element, position, lastUnremovablePosition)

        // The options case is tested first, so an element matching both types takes this branch.
        if (element is OptionsChatElement) {

            // Only the element at lastUnremovablePosition keeps its quick options. Elsewhere they
            // are cleared on the element object itself before display, so the clearing persists
            // after rebinding.
            if (position != lastUnremovablePosition) {
                element.clearQuickOptions()
            }

            bubbleComponentHolder.update(element)
        } else if (element is ContentChatElement) {
            bubbleComponentHolder.update(element)
        }
    }

    override fun clear() {
        super.clear()
        bubbleComponentHolder.clear()
    }
}
