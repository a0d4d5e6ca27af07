/*
 * Counterpart to HideTypingIndicatorAction: it updates the live typing component and ignores a
 * null delegate.
 */
package com.daldario.cloud.ui.messenger

import com.daldario.cloud.ui.structure.handlers.ChatDelegate

internal object ShowTypingIndicatorAction : (ChatDelegate?) -> Unit {
    override fun invoke(delegate: ChatDelegate?) {
        delegate?.updateCmp("liveTypingCmp")
    }
}
