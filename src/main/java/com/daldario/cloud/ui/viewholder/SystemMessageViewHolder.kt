/*
 * Shows a system message inside a BubbleContentAdapter, whose view becomes the item view. The
 * element's content is trimmed, converted from tagged markup into spanned text, and wrapped in a
 * SpannableString for the adapter. clear resets the base holder before the adapter.
 */
package com.daldario.cloud.ui.viewholder

import android.text.SpannableString

import com.daldario.cloud.core.utils.TextTagHandler
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.chatelement.BubbleContentAdapter

class SystemMessageViewHolder(
    val contentAdapter: BubbleContentAdapter,
    controller: UIElementController
) : ChatElementViewHolder(contentAdapter.view, controller) {

    override fun bind(element: ChatElement, position: Int, lastUnremovablePosition: Int) {
        contentAdapter.setText(SpannableString(prepareContent(element)))
    }

    private fun prepareContent(element: ChatElement): CharSequence {
        val chatTextSpanned = TextTagHandler.getSpannedHtml(element.getContent().trim())
        // When getSpannedHtml returns null, the text from getInvalidResponseReplacement is shown
        // instead.
        return chatTextSpanned ?: getInvalidResponseReplacement()
    }

    override fun clear() {
        super.clear()
        contentAdapter.clear()
    }
}
