/*
 * Updates the progress spinner component, then starts the handler's messenger engine; the spinner
 * is always updated before start is called.
 */
package com.daldario.cloud.ui.messenger

import com.daldario.cloud.ui.structure.handlers.ChatDelegate

private class StartEngineAction(
    private val delegate: ChatDelegate,
    private val handler: MessengerChatUIHandler
) : () -> Unit {
    override fun invoke() {
        delegate.updateCmp("ProgressSpinnerCmp")
        handler.engine.start()
    }
}
