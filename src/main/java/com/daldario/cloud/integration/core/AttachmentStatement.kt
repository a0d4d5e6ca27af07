package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile

/**
 * Message statement that contains information about attachments. In order to provide download possibilities it should
 * contain [DownloadableFile]s.
 *
 * @property attachments download information about attached files
 */
open class AttachmentStatement : IncomingStatement {
    /**
     * Never null; both constructors assign it, defaulting to an empty list.
     */
    val attachments: List<DownloadableFile>

    @JvmOverloads
    constructor(
            text: String,
            timestamp: Long = SystemUtil.generateTimestamp(),
            scope: StatementScope = StatementScope.UnknownScope,
            attachments: List<DownloadableFile> = listOf()
    ) : super(text, timestamp, scope) {
        this.attachments = attachments
    }

    /**
     * No-arg form relies on the superclass defaults and starts with no attachments.
     */
    constructor(): super() {
        attachments = listOf()
    }
}
