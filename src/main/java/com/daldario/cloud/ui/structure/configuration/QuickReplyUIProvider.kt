/*
 * Provides quick reply options: overrideFactory supplies the option layout and id, creates the
 * options container and inflates option views, and maps channel types to icons.
 * internal_getQuickOptionsViewHolder takes a fresh container from the factory and wraps it in a
 * QuickReplyViewHolder with the given controller. The margin and style fields are not read by the
 * code shown here.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daldario.cloud.core.utils.getDrawableResource
import com.daldario.cloud.core.utils.px
import com.daldario.cloud.integration.bot.models.Channels
import com.daldario.cloud.integration.bot.models.QuickOption
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.viewholder.QuickReplyViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.chatelement.ChatElementOptionsAdapter
import com.daldario.cloud.ui.views.chatelement.ChatElementOptionsView

class QuickReplyUIProvider  : UIProvider<QuickReplyUIProvider.QuickReplyFactory, ChatElementOptionsAdapter, List<QuickOption>>() {
    /**
     * Margins are stored in pixels, converted from dp-like values with px.
     */
    var startMargin: Int = 1.px
    var optionsMargin = 5.px
    var optionsStyleConfig: StyleConfig = StyleConfig.empty()

    override var overrideFactory: QuickReplyFactory = QuickReplyFactory.Defaults()

    interface QuickReplyFactory: UIInfoFactory {

        // Used by create below, so overriding info changes which layout is inflated.
        override fun info(): ViewInfo = ViewInfo(R.layout.incoming_quick_options, R.id.option_button)

        fun createContainer(context: Context): ChatElementOptionsAdapter {
            val container = ChatElementOptionsView(context)
            (container.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                with(it) {
                    topMargin = 12.px
                    leftMargin = 16.px
                    rightMargin = 16.px
                }
            }
            return container
        }

        fun create(context: Context, parent: ViewGroup): View {
            // attachToRoot is false, so parent only supplies layout params and the caller must add
            // the returned view.
            return LayoutInflater.from(context).inflate(info().layoutRes, parent, false)
        }

        // Maps each known channel type to a drawable name; for any other type imageId stays null
        // and null is passed to getDrawableResource.
        fun generateDefaultChannelImage(context: Context, channelType: Int): Drawable? {
            var imageId: String? = null
            when (channelType) {
                Channels.Chat -> {
                    imageId = "R.drawable.chat_channel"
                }
                Channels.Ticket -> {
                    imageId = "R.drawable.email_channel"
                }
                Channels.PhoneNumber -> {
                    imageId = "R.drawable.call_channel"
                }
            }
            return context.getDrawableResource(imageId)
        }

        // Uses every interface default unchanged.
        class Defaults : QuickReplyFactory
    }

    internal fun internal_getQuickOptionsViewHolder(
        context: Context,
        uiElementController: UIElementController
    ): QuickReplyViewHolder {
        // A new container is created on each call.
        val container = overrideFactory.createContainer(context)
        return QuickReplyViewHolder(container, uiElementController)
    }
}
