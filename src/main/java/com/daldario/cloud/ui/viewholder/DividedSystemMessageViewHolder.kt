/*
 * Shows a system message through a SystemMessageAdapter, whose view becomes the item view. The
 * element's content is trimmed, converted from tagged markup into spanned text, and passed to the
 * adapter. clear resets the base holder and then the adapter.
 */
package com.daldario.cloud.ui.viewholder

import android.text.SpannableString

import com.daldario.cloud.core.utils.TextTagHandler
import com.daldario.cloud.ui.structure.configuration.SystemMessageAdapter
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

class DividedSystemMessageViewHolder(
    val adapter: SystemMessageAdapter,
    controller: UIElementController
) : ChatElementViewHolder(adapter.view, controller) {

    override fun bind(element: ChatElement, position: Int, lastUnremovablePosition: Int) {
        adapter.setText(SpannableString(prepareContent(element)))
    }

    private fun prepareContent(element: ChatElement): CharSequence {
        // When getSpannedHtml returns null, the text from getInvalidResponseReplacement is shown
        // instead.
        val chatTextSpanned = TextTagHandler.getSpannedHtml(element.getContent().trim())
        return chatTextSpanned ?: getInvalidResponseReplacement()
    }

    override fun clear() {
        super.clear()
        adapter.clear()
    }
}
