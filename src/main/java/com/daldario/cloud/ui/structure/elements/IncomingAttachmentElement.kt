/*
 * Builds the incoming element for a statement that carries attachments. It picks its element type
 * from the first attachment's file type and reads the attachment list back from the statement.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.integration.core.AttachmentStatement
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.integration.messenger.attachment.FileType

class IncomingAttachmentElement : IncomingChatElement,  AttachmentElementModel {

    /**
     * The statement must be an AttachmentStatement, or the cast throws ClassCastException. The
     * type is chosen before super runs, so a statement whose first file is an image becomes
     * IncomingImageAttachmentElement even when later files are videos.
     */
    constructor(statement: ChatStatement):super(
            (statement as AttachmentStatement).attachments.getFirstAttachmentFileType(),
            statement)


    override val elemType: Int
        get() = super.elementType()

    override fun getAttachments(): List<DownloadableFile> {
        return (chatStatement as AttachmentStatement).attachments
    }

    companion object {
        /**
         * Only the first file decides: [PDF, IMAGE] gives IncomingFileAttachmentElement. An empty
         * list falls back to the plain IncomingElement type.
         */
        fun List<DownloadableFile>.getFirstAttachmentFileType(): Int {
            return if (this.isNotEmpty()) {
                when (this.first().fileType) {
                    FileType.IMAGE -> IncomingImageAttachmentElement
                    FileType.VIDEO -> IncomingVideoAttachmentElement
                    FileType.AUDIO,
                    FileType.DOCUMENT,
                    FileType.PDF,
                    FileType.OTHER -> IncomingFileAttachmentElement
                }
            } else {
                IncomingElement
            }
        }
    }
}
