/*
 * Shows a quick-reply element's options through a ChatElementOptionsAdapter view, backed by one
 * QuickOptionsAdapter. That adapter is created lazily on the first bind with replies and is reused
 * after that. The view and the adapter may both be null.
 */
package com.daldario.cloud.ui.viewholder

import com.daldario.cloud.core.utils.EventListener
import com.daldario.cloud.ui.adapter.QuickOptionsAdapter
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.QuickReplyChatElement
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.chatelement.ChatElementOptionsAdapter

internal class QuickReplyViewHolder(var optionsView: ChatElementOptionsAdapter?, controller: UIElementController) :
    ChatElementViewHolder(optionsView?.view, controller) {

    /**
     * Assigning a non-null adapter attaches it to optionsView. Assigning null leaves the view's
     * current adapter in place.
     */
    var optionsAdapter: QuickOptionsAdapter? = null
        set(value) {
            field = value
            if (value != null) {
                optionsView?.setOptionsAdapter(value)
            }
        }

    /**
     * Elements that are not QuickReplyChatElement are ignored.
     */
    override fun bind(element: ChatElement, position: Int, lastUnremovablePosition: Int) {
        (element as? QuickReplyChatElement)?.let {
            if (it.quickReplies.isNotEmpty()) {
                if (optionsAdapter == null) {
                    // The controller must implement EventListener, or this cast throws.
                    optionsAdapter = QuickOptionsAdapter(
                        it.quickReplies.toQuickOptions(),
                        it.chatStatement,
                        controller.elementUIProvider.incomingUIProvider.quickReplyUIProvider,
                        controller as EventListener
                    )
                } else {
                    optionsAdapter?.setItems(
                        it.quickReplies.toQuickOptions(),
                        it.chatStatement
                    )
                }
            } else {
                // An empty list clears the existing adapter but keeps it, so a later bind with
                // replies refills it through setItems.
                optionsAdapter?.clear()
            }
        }
    }

    override fun clear() {
        // The adapter is cleared but not released, so rebinding reuses it.
        optionsView?.clear()
        optionsAdapter?.clear()
    }
}
