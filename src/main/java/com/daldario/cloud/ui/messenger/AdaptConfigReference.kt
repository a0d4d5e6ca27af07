/*
 * Wraps a UIConfigAdapter as a three-argument function, so its adaptConfig can be passed wherever
 * a function value is expected.
 */
package com.daldario.cloud.ui.messenger

import android.content.Context
import com.daldario.cloud.integration.messenger.MessengerSettings
import com.daldario.cloud.ui.structure.configuration.ChatUIProvider

internal class AdaptConfigReference(
    private val receiver: MessengerChatUIHandler.UIConfigAdapter
) : (Context?, MessengerSettings?, ChatUIProvider) -> Unit {
    /**
     * Context and settings are passed through unchanged, nulls included.
     */
    override fun invoke(context: Context?, settings: MessengerSettings?, provider: ChatUIProvider) =
        receiver.adaptConfig(context, settings, provider)
}
