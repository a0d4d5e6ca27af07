/*
 * Click action for the no-available-chat screen: it removes that component, updates the progress
 * spinner, then either calls clearConversationConnect or restarts the chat with the engine's
 * account.
 */
package com.daldario.cloud.ui.messenger

import android.view.View
import com.daldario.cloud.integration.core.EndedReason
import com.daldario.cloud.ui.structure.handlers.ChatDelegate

private class NoAvailableChatScreenAction(
    private val chatDelegate: ChatDelegate,
    private val endedReason: EndedReason?,
    private val handler: MessengerChatUIHandler
) : (View) -> Unit {

    override fun invoke(view: View) {
        chatDelegate.removeCmp("NoAvailableChatCmp", false)
        chatDelegate.updateCmp("ProgressSpinnerCmp")
        // Only ConversationCleared takes this branch; a null reason or any other reason starts a
        // chat instead.
        if (endedReason == EndedReason.ConversationCleared) {
            handler.engine.clearConversationConnect()
        } else {
            handler.startChat(handler.engine.account)
        }
    }
}
