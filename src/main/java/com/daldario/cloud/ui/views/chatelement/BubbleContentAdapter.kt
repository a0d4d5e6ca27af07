/*
 * Lists what a bubble content view gives BubbleContentHolder: text with a link-tap callback,
 * status, time and an attachment view. Members with bodies default to doing nothing.
 */
package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import android.text.Spanned
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.ui.views.adapters.BubbleContentUIAdapter
import com.daldario.cloud.ui.views.adapters.ViewContainer

/**
 * Contract of the basic bubble chat element view
 */
interface BubbleContentAdapter : BubbleContentUIAdapter, ViewContainer {

    fun setText(text: Spanned, onLinkPress: ((url: String) -> Unit)? = null) {}
    override val uiContext: Context
        get() = this.viewContext

    fun setStatus(status: Int, statusText: String? = null){}
    fun setTime(time: Long) {}
    /**
     * Returns the attachment adapter, which the holder then configures for this file.
     */
    fun showAttachmentView(attachment: DownloadableFile) : AttachmentAdapter
    fun hideText()

    fun hideAttachmentView() {}
}
