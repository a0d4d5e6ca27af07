/*
 * Function value that forwards an attachment id to the engine's refreshAttachmentUrl, so callers
 * can request a refresh without holding the engine.
 */
package com.daldario.cloud.ui.messenger

import com.daldario.cloud.integration.messenger.MessengerEngine

class AttachmentUrlRefresher(
    private val engine: MessengerEngine
) : Function1<String, Unit> {

    override fun invoke(attachmentId: String) {
        engine.refreshAttachmentUrl(attachmentId)
    }
}
