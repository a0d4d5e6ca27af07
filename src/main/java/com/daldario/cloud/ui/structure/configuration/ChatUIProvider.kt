/*
 * Groups the per-component UI providers of the chat screen and answers named enablement queries
 * from their configs. It also keeps one text style in a companion field, which setDefaults applies
 * to bubble adapters.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.daldario.cloud.integration.core.configuration.EnalabilityValidator
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.views.adapters.BubbleContentUIAdapter

class ChatUIProvider(
    context: Context
) : UIProvider<Unit, Unit, Unit>(), EnalabilityValidator {

    companion object {
        /**
         * Static for the process, so every ChatUIProvider and setDefaults read and write the same
         * value.
         */
        internal var textStyleConfig: StyleConfig = StyleConfig()
    }

    val timestampUIProvider: TimestampUIProvider by lazy {
        TimestampUIProvider(context)
    }
    val datestampUIProvider: DatestampUIProvider by lazy {
        DatestampUIProvider(context)
    }
    /**
     * Passing the two lazy providers here forces them to be created while this object is
     * constructed, so they are never actually deferred.
     */
    val chatElementsUIProvider: ChatElementsUIProvider = ChatElementsUIProvider(
        context,
        datestampUIProvider,
        timestampUIProvider
    )
    val conversationDisconnectUIProvider = ChatBottomButtonUIProvider()
    val progressSpinnerUIProvider = ProgressSpinnerUIProvider()
    val noAvailableChatUIProvider = NoAvailableChatUIProvider()
    val chatInputUIProvider: ChatInputUIProvider = ChatInputUIProvider(context)
    val typingUIProvider: TypingUIProvider by lazy {
        TypingUIProvider(context)
    }
    val queueCmpUIProvider: QueueCmpUIProvider by lazy {
        QueueCmpUIProvider(context)
    }
    val uploadsCmpUIProvider: UploadsbarCmpUIProvider by lazy {
        UploadsbarCmpUIProvider(context)
    }
    val chatBarCmpUiProvider: ChatBarCmpUIProvider by lazy {
        ChatBarCmpUIProvider(context)
    }
    val fastScrollUIProvider: FastScrollUIProvider by lazy {
        FastScrollUIProvider()
    }

    // Shared by all instances through the companion
    var textStyleConfig: StyleConfig
        get() = Companion.textStyleConfig
        set(value) {
            Companion.textStyleConfig = value
        }

    var chatBackground: Drawable? = ColorDrawable(
        ContextCompat.getColor(
            context,
            R.color.chat_back
        )
    ).apply {
        // Mutating gives this drawable its own state, so tinting it does not affect other
        // drawables made from the same color resource.
        mutate()
    }
    override var overrideFactory: Unit = Unit

    init {
        // Each new instance resets the shared style to size 16 in the primary dark color,
        // overwriting any style set through an earlier instance.
        textStyleConfig = StyleConfig(
            16,
            ContextCompat.getColor(
                context,
                R.color.colorPrimaryDark
            )
        )

    }

    /**
     * For known names, a null config value falls back to b, while typingIndication ignores b.
     * Unknown names return null, so a caller can ask another source. Example: "chatbar" with
     * enabled null and b true gives true.
     */
    override fun isEnabled(name: String, b: Boolean?, data: Any?): Boolean? = when (name) {
        "ChatFastScroll" -> fastScrollUIProvider.uiConfig.enabled ?: b
        "typingIndication" -> typingUIProvider.enabled
        "endLiveChatSupport" -> chatBarCmpUiProvider.uiConfig.endLiveChatSupport ?: b
        "chatbar" -> chatBarCmpUiProvider.uiConfig.enabled ?: b
        "TimestampDisplay" -> timestampUIProvider.uiConfig.enabled ?: b
        "DatestampDisplay" -> datestampUIProvider.uiConfig.enabled ?: b
        else -> null
    }
}

/**
 * Leaves the adapter's timestamp settings alone when enabled is null or style is empty. It returns
 * the adapter for chaining.
 */
internal fun BubbleContentUIAdapter.setDefaults(timestampUIProvider: TimestampUIProvider) = this.also {
    timestampUIProvider.uiConfig.apply {
        enabled?.let {
            enableTimestampView(it)
        }

        style.takeUnless { it.isEmpty() }?.let {
            setTimestampStyle(it)
        }
    }
    setTextStyle(ChatUIProvider.textStyleConfig)
}
