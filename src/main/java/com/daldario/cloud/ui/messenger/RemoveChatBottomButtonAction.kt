/*
 * Removes the chat bottom button component from the delegate, and does nothing when the delegate
 * is null.
 */
package com.daldario.cloud.ui.messenger

import com.daldario.cloud.ui.structure.handlers.ChatDelegate

internal object RemoveChatBottomButtonAction : (ChatDelegate?) -> Unit {
    override fun invoke(delegate: ChatDelegate?) {
        delegate?.removeCmp("chatBottomButton", false)
    }
}
