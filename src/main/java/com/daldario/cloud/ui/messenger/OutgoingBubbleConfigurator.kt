package com.daldario.cloud.ui.messenger

import android.content.Context
import com.daldario.cloud.integration.messenger.MessageConfig
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.views.adapters.BubbleContentUIAdapter

/**
 * A [BubbleContentUIAdapter] Configurator for outgoing messages.
 * @param outer An [MessengerChatUIHandler.UIConfigAdapter] object instance.
 * @param context An [Android Context] instance.
 * @param config A [MessageConfig] instance with message configuration.
 */
internal class OutgoingBubbleConfigurator(
    private val outer: MessengerChatUIHandler.UIConfigAdapter,
    private val context: Context,
    private val config: MessageConfig?
) : (BubbleContentUIAdapter) -> BubbleContentUIAdapter {
    /**
     * Applies the shared bubble configuration with the outgoing background; a null config
     * leaves the adapter unchanged.
     */
    override fun invoke(adapter: BubbleContentUIAdapter) =
        config?.let { with(outer) { adapter.applyConfig(context, it, R.drawable.outgoing_back) } } ?: adapter
}
