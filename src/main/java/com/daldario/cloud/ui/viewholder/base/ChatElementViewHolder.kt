package com.daldario.cloud.ui.viewholder.base

import android.view.View
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

/**
 * View holder of a chat element; the controller of the element's scope supplies its providers and styles.
 */
abstract class ChatElementViewHolder(
    itemView: View?,
    val controller: UIElementController
) : ChatComponentViewHolder(itemView!!) {

    /**
     * @param lastUnremovablePosition the position of the last removable element of the chat, -1 if none.
     */
    abstract fun bind(element: ChatElement, position: Int, lastUnremovablePosition: Int)

    /**
     * Nothing to drop by default; BubbleViewHolder overrides this to forget its element.
     */
    override fun clear() {}

    /**
     * Shown in place of an element's content that can't be read as text.
     */
    fun getInvalidResponseReplacement(): CharSequence = ""
}
