/*
 * No-argument callback that delegates to the handler's resumeConversation.
 */
package com.daldario.cloud.ui.messenger

internal class ResumeConversationAction(private val handler: MessengerChatUIHandler) : () -> Unit {
    override fun invoke() {
        handler.resumeConversation()
    }
}
