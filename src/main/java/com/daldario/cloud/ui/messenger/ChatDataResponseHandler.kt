/*
 * Callback that routes each ChatDataRequest it receives to onChatDataResponse on the
 * MessengerChatUIHandler bound at construction.
 */
package com.daldario.cloud.ui.messenger

import com.daldario.cloud.integration.core.history.ChatDataRequest

internal class ChatDataResponseHandler(
    private val handler: MessengerChatUIHandler
) : (ChatDataRequest) -> Unit {
    override fun invoke(request: ChatDataRequest) {
        handler.onChatDataResponse(request)
    }
}
