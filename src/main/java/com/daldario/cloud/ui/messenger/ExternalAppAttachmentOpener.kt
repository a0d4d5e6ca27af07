/*
 * Opens an attachment in another app with a VIEW intent that grants read access to the URI. When
 * no activity can be found for the intent, it launches a system chooser for the same intent.
 */
package com.daldario.cloud.ui.messenger

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class ExternalAppAttachmentOpener(private val context: Context) : AttachmentOpener {

    override fun openFile(uri: Uri, mimeType: String?) {
        val viewFileIntent = Intent(Intent.ACTION_VIEW)
        viewFileIntent.setDataAndType(uri, mimeType)
        // Without this flag, the receiving app could not read a content URI that it does not own.
        viewFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
            context.startActivity(viewFileIntent)
        } catch (e: ActivityNotFoundException) {
            // The chooser is created with no title.
            val chooserIntent = Intent.createChooser(viewFileIntent, null)
            context.startActivity(chooserIntent)
        }
    }
}
