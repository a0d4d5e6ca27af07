/*
 * Maps a ChatStatement to the ContentChatElement subclass that renders it, chosen by the
 * statement's runtime type.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.DividedSystemStatement
import com.daldario.cloud.core.model.RemovableSystemStatement
import com.daldario.cloud.core.model.SystemStatement
import com.daldario.cloud.integration.core.AttachmentStatement
import com.daldario.cloud.integration.core.IncomingStatement
import com.daldario.cloud.integration.core.QuickReplyIncomingStatement
import com.daldario.cloud.ui.views.chatelement.UploadChatElement
import com.daldario.cloud.ui.views.chatelement.UploadChatStatement

internal object ChatElementFactory {
    @JvmStatic
    fun create(statement: ChatStatement): ContentChatElement {
        // Branches are tested top to bottom, so a more specific statement type has to stay above
        // any type it may extend. RemovableSystemStatement and DividedSystemStatement are checked
        // before SystemStatement, and QuickReplyIncomingStatement and AttachmentStatement before
        // IncomingStatement. Anything left unmatched becomes a LocalChatElement.
        return when(statement) {
            is UploadChatStatement -> UploadChatElement(statement)
            is RemovableSystemStatement -> RemovableSystemElement(statement)
            is DividedSystemStatement -> DividedSystemChatElement(statement = statement)
            is SystemStatement -> SystemChatElement(statement = statement)
            is QuickReplyIncomingStatement -> QuickReplyChatElement(statement, statement.quickReplies)
            is AttachmentStatement -> IncomingAttachmentElement(statement)
            is IncomingStatement -> IncomingChatElement(statement = statement)
            else -> LocalChatElement(statement = statement)
        }
    }
}
