/*
 * Removes the live typing component from the chat delegate, and does nothing when the delegate is
 * null.
 */
package com.daldario.cloud.ui.messenger

import com.daldario.cloud.ui.structure.handlers.ChatDelegate

internal object HideTypingIndicatorAction : (ChatDelegate?) -> Unit {
    override fun invoke(delegate: ChatDelegate?) {
        delegate?.removeCmp("liveTypingCmp", false)
    }
}
