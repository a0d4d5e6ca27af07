/*
 * An element model that can list downloadable files; by default it has none.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.integration.messenger.attachment.DownloadableFile

internal interface AttachmentElementModel: ElementModel {

    fun getAttachments(): List<DownloadableFile> = emptyList()
}
