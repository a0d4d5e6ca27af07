/*
 * Abstraction for displaying an attachment, given its URI and an optional MIME type.
 */
package com.daldario.cloud.ui.messenger

import android.net.Uri

interface AttachmentOpener {
    fun openFile(uri: Uri, mimeType: String?)
}
