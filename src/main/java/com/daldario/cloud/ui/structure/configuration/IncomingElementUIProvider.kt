/*
 * Assembles view holders for incoming chat bubbles. internal_getIncomingViewHolder asks the
 * replaceable factory, BubbleFactory by default, for an extended incoming adapter. The readmore
 * provider configures that adapter, and it is then passed through configure. The result is wrapped
 * in an ExtendedBubbleContentHolder and built into an incoming ChatElementView component, which
 * goes with the controller into a ChatBubbleComponentViewHolder. Sub-providers for timestamps,
 * persistent options, quick replies and readmore live on this provider, and the customize lambda
 * styles bubbles whose model has persistent options.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context

import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.structure.elements.IncomingElementModel
import com.daldario.cloud.ui.viewholder.ChatBubbleComponentViewHolder
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.adapters.BubbleContentUIAdapter
import com.daldario.cloud.ui.views.adapters.ExtendedBubbleContentUIAdapter
import com.daldario.cloud.ui.views.adapters.ReadmoreAdapter
import com.daldario.cloud.ui.views.chatelement.BubbleContentAdapter
import com.daldario.cloud.ui.views.chatelement.BubbleFactory
import com.daldario.cloud.ui.views.chatelement.ChatElementComponentHolder
import com.daldario.cloud.ui.views.chatelement.ChatElementView
import com.daldario.cloud.ui.views.chatelement.ExtendedBubbleContentAdapter
import com.daldario.cloud.ui.views.chatelement.ExtendedBubbleContentHolder

class IncomingElementUIProvider(
    context: Context,
    private val timestampUIProvider: TimestampUIProvider = TimestampUIProvider(context)
) : UIProvider<IncomingElementUIProvider.IncomingBubbleFactory, BubbleContentUIAdapter, IncomingElementModel>() {

    val persistentOptionsUIProvider = PersistentOptionsUIProvider()
    val quickReplyUIProvider = QuickReplyUIProvider()
    /**
     * Unlike the other two sub-providers, this one needs the context at construction; it
     * configures every extended adapter created in injectCustomIncomingElement.
     */
    val readmoreUIProvider = ReadmoreUIProvider(context)

    // Applies the persistent options styling when the model carries any persistent options.
    override var customize: ((BubbleContentUIAdapter, IncomingElementModel?) -> BubbleContentUIAdapter)? = { adapter, model ->
        model?.let {
            // An empty persistent-options value counts as none, so styling runs only when it is
            // non-null and non-empty; either way the same adapter object is returned.
            model.elemPersistentOptions?.let {
                if (!it.isEmpty()) {
                    it
                } else null
            }?.apply {
                (adapter as? ExtendedBubbleContentUIAdapter).let { holder ->
                    persistentOptionsUIProvider.contentStyleConfig(holder)
                }
            }
        }

        adapter
    }

    init {
        // The adapter first gets its defaults from timestampUIProvider, and then BubbleFactory's
        // incoming customization is applied to that result, so the customization sees the
        // defaulted adapter.
        baseConfig = {
            BubbleFactory.applySDKIncomingCustomization(it.setDefaults(timestampUIProvider))
        }
    }

    /**
     * The BubbleFactory object is the default; assign another IncomingBubbleFactory to build
     * different incoming bubble adapters.
     */
    override var overrideFactory: IncomingBubbleFactory = BubbleFactory

    fun internal_getIncomingViewHolder(
        context: Context,
        controller: UIElementController,
    ): ChatElementViewHolder {
        return ChatBubbleComponentViewHolder(
            injectCustomIncomingElement(context),
            controller,
        )
    }

    /**
     * dataElement defaults to null and the only caller passes none, so the builder receives no
     * content element here.
     */
    private fun injectCustomIncomingElement(
        context: Context,
        dataElement: ContentChatElement? = null
    ): ChatElementComponentHolder {
        return ChatElementView.IncomingBuilder().apply {
            bubbleView(
                internal_getIncomingBubbleHolder(
                    overrideFactory.createExtendedIncoming(context).apply {
                        // A replacement factory must return an adapter that is also a
                        // ReadmoreAdapter, and configure must yield an
                        // ExtendedBubbleContentAdapter, or these casts throw ClassCastException.
                        readmoreUIProvider.configure(this as ReadmoreAdapter)
                    }.let { configure(it) } as ExtendedBubbleContentAdapter
                )
            )
        }.build(context, dataElement)
    }

    /**
     * Wraps any BubbleContentAdapter, extended or not, in an ExtendedBubbleContentHolder.
     */
    fun internal_getIncomingBubbleHolder(
        bubbleContentAdapter: BubbleContentAdapter
    ) =
        ExtendedBubbleContentHolder(
            bubbleContentAdapter
        )

    /**
     * Implementations supply both a plain and an extended incoming bubble adapter; the holder
     * built in this provider uses the extended one.
     */
    interface IncomingBubbleFactory {
        fun createIncoming(context: Context): BubbleContentAdapter

        fun createExtendedIncoming(context: Context): ExtendedBubbleContentAdapter
    }
}
