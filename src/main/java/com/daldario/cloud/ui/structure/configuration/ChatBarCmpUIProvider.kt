/*
 * Builds the chat bar UI. uiConfig starts from feature defaults for the chat bar and for
 * end-live-chat support. init stores in baseConfig a styling lambda that sets the background, the
 * agent and end unit layout, the transcript icon, padding, gravity and elevation on a
 * ChatbarCmpAdapter. create asks overrideFactory for a view provider and hands it to the inherited
 * configure step before returning it, and internal_getChatBarComponent wraps that result in a
 * ChatbarComponent. Replacing overrideFactory swaps the view but keeps the same configure step.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.view.Gravity
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import com.daldario.cloud.core.utils.px
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.components.ChatbarComponent
import com.daldario.cloud.ui.components.ChatbarUnitConfig
import com.daldario.cloud.ui.views.ChatbarCmpAdapter
import com.daldario.cloud.ui.views.ChatbarViewImp

class ChatBarCmpUIProvider internal constructor(context: Context) :
    UIProvider<ChatBarCmpUIProvider.ChatBarFactory, ChatbarCmpAdapter, Unit>() {
    var uiConfig: ChatbarCmpConfig = ChatbarCmpConfig(
        UiConfigurations.FeaturesDefaults.isEnabled("chatbar")
    ).apply {
        endLiveChatSupport = UiConfigurations.FeaturesDefaults.isEnabled("endLiveChatSupport")
    }

    init {
        // The background drawable is mutated so that changes to this view's copy do not affect
        // other users of the same resource drawable.
        baseConfig = {
            val background =
                ContextCompat.getDrawable(context, R.drawable.layout_elevated_background)?.mutate()

            it.setBackground(background)
            it.configAgentCmp(ChatbarUnitConfig().apply {
                drawableConfig.compoundDrawablesPadding = 8.px
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            })
            it.configEndCmp(ChatbarUnitConfig().apply {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            })
            val userTranscriptDrawable =
                ContextCompat.getDrawable(context, R.drawable.email)?.mutate()
            it.userTranscriptImage = userTranscriptDrawable
            // Values are passed raw, unlike the elevation and drawable padding which go through
            // px.
            it.setPadding(16, 9, 16, 14)
            it.gravity(Gravity.TOP)
            it.cmpElevation = 4.px.toFloat()
            it
        }
    }

    interface ChatBarFactory {
        @UiThread
        fun create(context: Context): ChatbarComponent.ChatbarViewProvider {
            // The interface default delegates to Default, so an implementation that does not
            // override create still yields a ChatbarViewImp.
            return Default().create(context)
        }

        class Default : ChatBarFactory {
            @UiThread
            override fun create(context: Context): ChatbarComponent.ChatbarViewProvider {
                return ChatbarViewImp(context)
            }
        }
    }

    // Modifiable UI interface
    override var overrideFactory: ChatBarFactory = ChatBarFactory.Default()

    fun internal_getChatBarComponent(context: Context): ChatbarComponent {
        return ChatbarComponent(context, create(context))
    }

    @UiThread
    internal fun create(context: Context): ChatbarComponent.ChatbarViewProvider {
        return overrideFactory.create(context)
            .also {
                configure(it)
            }
    }

}
