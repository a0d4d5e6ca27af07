/*
 * Builds the view holder for outgoing chat bubbles. internal_getOutgoingViewHolder wraps the
 * component holder from injectCustomOutgoingBubble in a ChatBubbleComponentViewHolder with the
 * given controller. That component holder is assembled by an OutgoingBuilder, which receives a
 * BubbleContentHolder built from overrideFactory's outgoing adapter after it passes through
 * configure. overrideFactory defaults to BubbleFactory and can be replaced to supply a different
 * adapter, while baseConfig is set once in init.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.structure.elements.OutgoingElementModel
import com.daldario.cloud.ui.viewholder.ChatBubbleComponentViewHolder
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.adapters.BubbleContentUIAdapter
import com.daldario.cloud.ui.views.chatelement.BubbleContentAdapter
import com.daldario.cloud.ui.views.chatelement.BubbleContentHolder
import com.daldario.cloud.ui.views.chatelement.BubbleFactory
import com.daldario.cloud.ui.views.chatelement.ChatElementComponentHolder
import com.daldario.cloud.ui.views.chatelement.ChatElementView

open class OutgoingElementUIProvider(
    context: Context,
    internal val timestampUIProvider: TimestampUIProvider = TimestampUIProvider(context)
) : UIProvider<OutgoingElementUIProvider.OutgoingFactory, BubbleContentUIAdapter, OutgoingElementModel>() {

    /**
     * BubbleFactory is the default source of outgoing adapters; assigning another OutgoingFactory
     * changes what internal_getBubbleContentHolder creates.
     */
    override var overrideFactory: OutgoingFactory = BubbleFactory

    init {
        // setDefaults runs first with the shared timestampUIProvider, and its result is then
        // passed to applySDKOutgoingCustomization, whose return value is what the lambda yields.
        baseConfig = {
            BubbleFactory.applySDKOutgoingCustomization(
                it.setDefaults(timestampUIProvider)
            )
        }
    }

    interface OutgoingFactory {
        fun createOutgoing(context: Context): BubbleContentAdapter
    }

    fun internal_getOutgoingViewHolder(
        context: Context,
        controller: UIElementController
    ): ChatElementViewHolder =
        ChatBubbleComponentViewHolder(
            injectCustomOutgoingBubble(context),
            controller
        )

    private fun injectCustomOutgoingBubble(
        context: Context,
        dataElement: ContentChatElement? = null
    ): ChatElementComponentHolder {
        val bubbleBuilder = ChatElementView.OutgoingBuilder()
        // The bubble content is handed to the builder before prepareHolders runs; the prepared
        // holders are read back from bubbleBuilder.holders below.
        bubbleBuilder.bubbleView(internal_getBubbleContentHolder(context))
        bubbleBuilder.prepareHolders(context)

        // Falls back to a plain ChatElementView when the builder didn't provide one
        return ((bubbleBuilder.chatElementView as? ChatElementView) ?: (ChatElementView::class.java.getConstructor(
            Context::class.java
        ).newInstance(
            context
        ))).let { holder ->
            bubbleBuilder.holders.forEach {
                // Entries without a holder are skipped; the !! repeats the read just checked,
                // since a smart cast is not available here.
                if (it.holder != null) {
                    // with(bubbleBuilder) makes the builder the receiver scope for the call;
                    // dataElement is null from the only shown caller.
                    with(bubbleBuilder) { holder.applyHolder(it.holder!!, it.id, dataElement) }
                }
            }

            holder.requestLayout()
            // The cast throws ClassCastException if customizeDisplay returns something other than
            // a ChatElementComponentHolder.
            bubbleBuilder.customizeDisplay(holder) as ChatElementComponentHolder
        }
    }

    /**
     * The factory's adapter goes through configure, and the result is cast back to
     * BubbleContentAdapter; being internal and open, subclasses in the module can supply another
     * holder.
     */
    internal open fun internal_getBubbleContentHolder(context: Context): BubbleContentHolder =
        BubbleContentHolder(configure(overrideFactory.createOutgoing(context)) as BubbleContentAdapter)
}
