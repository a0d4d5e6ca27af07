/*
 * The contract for an attachment view inside a chat bubble: the bubble adapter returns it, then
 * the caller sets direction, the further-content flag and the file state, and adds or removes a
 * tap listener.
 */
package com.daldario.cloud.ui.views.chatelement

import android.view.View
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.ui.views.adapters.BasicUIAdapter

interface AttachmentAdapter : BasicUIAdapter {
    var visibility: Int
    fun clear()
    fun updateAttachment(attachment: DownloadableFile)
    fun setOnClickListener(listener: View.OnClickListener)
    fun removeOnClickListener()
    fun setIncoming(incoming: Boolean)
    fun setProgressBarColor(color: Int?)
    fun setFurtherContent(hasFurtherContent: Boolean)
}
