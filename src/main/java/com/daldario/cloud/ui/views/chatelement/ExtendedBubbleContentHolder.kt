/*
 * Extends the bubble content holder with option buttons and a read-more cutoff for incoming chat
 * elements. update runs the base update, then rebuilds the options when the data is an
 * OptionsChatElement, and refreshes the read-more UI when the content view is an
 * ExtendedBubbleContentAdapter. The options adapter lives in a field so that the next rebuild or
 * clear can empty it first. prepareTextContent shortens long text and turns the read-more control
 * on or off. Option selections and read-more taps go back through elementController as user_action
 * events.
 */
package com.daldario.cloud.ui.views.chatelement

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.ViewGroup
import com.daldario.cloud.integration.bot.models.QuickOption
import com.daldario.cloud.integration.core.IncomingElementEvent
import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.structure.elements.IncomingElementModel
import com.daldario.cloud.ui.structure.elements.OptionsChatElement
import com.daldario.cloud.ui.views.InlineOptionsAdapter
import com.daldario.cloud.ui.views.OptionActionListener
import com.daldario.cloud.ui.views.OptionsProperties

class ExtendedBubbleContentHolder @JvmOverloads constructor(contentView: BubbleContentAdapter? =  null): BubbleContentHolder(contentView) {

    /**
     * Adapter from the last updateOptions build. It is kept only so it can be cleared before the
     * next build and in clear.
     */
    private var inlineOptions: InlineOptionsAdapter? = null

    override fun update(data: Any?): ExtendedBubbleContentHolder {
        super.update(data)

        // Null data gets only the base update. Options and read-more are left as they were.
        if (data != null) {
            (data as? OptionsChatElement)?.let {
                updateOptions(it)
            }

            (contentView as? ExtendedBubbleContentAdapter)?.run {
                // Data that is not an IncomingElementModel is passed as null here, not skipped.
                updateReadmore(elementController?.elementUIProvider?.incomingUIProvider?.readmoreUIProvider, data as? IncomingElementModel)
            }
        }

        return this
    }

    private fun updateOptions(chatElement: OptionsChatElement) {

        val optionsProvider = elementController?.elementUIProvider?.incomingUIProvider?.persistentOptionsUIProvider

        val optionsContainer: ViewGroup? = (contentView as? ExtendedBubbleContentAdapter)?.optionsContainer

        // The old adapter is cleared even when no new one is built below, so stale options never
        // outlive an update.
        inlineOptions?.clear()

        // A new adapter is built only when both the container and the persistent options provider
        // exist.
        optionsContainer?.let {viewGroup ->

            optionsProvider?.let{

                val isPersistent = chatElement.hasPersistentOptions()
                val isInline = chatElement.hasInlineOptions()

                // Persistent options win over inline ones when an element has both. With neither,
                // setOptions receives null.
                val options = if (isPersistent) {
                    chatElement.getPersistentOptions()
                } else if (isInline) {
                    chatElement.getQuickOptions()
                } else {
                    null // no options to show
                }

                inlineOptions = InlineOptionsAdapter().apply {

                    val properties = OptionsProperties(mutableMapOf())
                    with(optionsProvider.optionsStyleConfig) {
                        // A null size stays null. Color and font are only assigned when present,
                        // so missing ones leave the property untouched.
                        properties.optionsTextSize = size?.toFloat()
                        color?.let {
                            properties.optionsTextColor = color
                        }
                        font?.let {
                            properties.optionsFont = font
                        }
                    }
                    properties.optionsListener = object: OptionActionListener {
                        override fun onSelected(option: QuickOption, position: Int) {
                            elementController?.handleEvent("user_action", IncomingElementEvent(chatElement.chatStatement, "option_selection", option))
                            // Quick options are cleared after the event is sent, so the element no
                            // longer offers them on the next update.
                            chatElement.clearQuickOptions()
                        }
                    }

                    val info = optionsProvider.overrideFactory.info()
                    setOptions(viewGroup,
                        options,
                        isPersistentOptions = isPersistent,
                        layoutRes = info.layoutRes,
                        activeViewId = info.innerActiveViewId,
                        properties = properties)
                }
            }
        }
    }

    override fun prepareTextContent(data: ContentChatElement): Spanned {
        val text = super.prepareTextContent(data)
        // A missing controller gives -1, which means no truncation.
        val readMoreIndex = elementController?.getReadmoreThreshold(text.length) ?: -1
        // Only a positive threshold truncates. For example, 300 characters with threshold 120
        // keeps 120 characters and adds "...", giving 123 characters.
        if (readMoreIndex > 0) {
            val adjustedBodyContent = SpannableStringBuilder(TextUtils.concat(text.subSequence(0, readMoreIndex))).append("...")
            (contentView as? ExtendedBubbleContentAdapter)?.enableReadmore(true) {
                elementController?.handleEvent("user_action", IncomingElementEvent(data.chatStatement, "open_article"))
            }
            return adjustedBodyContent
        }
        (contentView as? ExtendedBubbleContentAdapter)?.enableReadmore(false, null)

       return text
    }

    override fun clear() {
        super.clear()
        contentView?.clear()
        inlineOptions?.clear()
    }
}
