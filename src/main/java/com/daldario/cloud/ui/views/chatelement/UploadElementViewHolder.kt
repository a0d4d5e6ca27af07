/*
 * Renders upload chat elements as bubble text: an optional file-type icon, the file name and the
 * size in megabytes, with all of the text clickable through the file path. Any other element, or
 * one without upload info, falls through to the base holder.
 */
package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan

import androidx.core.content.ContextCompat

import com.daldario.cloud.core.utils.UrlActionSpan
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.elements.ContentChatElement

internal class UploadElementViewHolder(adapter: BubbleContentAdapter) : BubbleContentHolder(adapter) {

    override fun prepareTextContent(data: ContentChatElement): Spanned {
        (data as? UploadChatElement)?.uploadInfo?.let { info ->
            val iconSymbol: String
            // With no view context, no icon is drawn and only the name and size remain.
            val fileImage: Drawable? = viewContext?.let { context ->
                parseFileImage(context, info.type)
            }

            if (fileImage != null) {
                iconSymbol = "<icon>"
                // ImageSpan draws within the drawable's bounds, so they are set to its intrinsic
                // size first.
                fileImage.setBounds(0, 0, fileImage.intrinsicWidth, fileImage.intrinsicHeight)
            } else {
                iconSymbol = ""
            }

            // Binary megabytes: 3145728 bytes becomes 3.0 and formats as "3.00"; String.format
            // uses the default locale, so the separator may be a comma.
            val sizeMB = info.size.toFloat() / 1048576
            val size = String.format("%.2f", sizeMB)
            // The "<icon>" placeholder sits at index 0 and the ImageSpan draws over it; with no
            // icon it is empty and the text starts with a newline.
            val content = SpannableString("$iconSymbol\n${info.name}\n(${size}MB)")

            val imageSpan: ImageSpan? =
                fileImage?.let { ImageSpan(it, ImageSpan.ALIGN_BASELINE) }

            imageSpan?.let { span ->
                val index = content.indexOf(iconSymbol)

                if (index > -1) {
                    content.setSpan(span, index, index + iconSymbol.length, 0)
                }
            }

            info.filePath?.let {
                content.setSpan(UrlActionSpan(it), 0, content.length, 0)
            }

            return content
        }
        return super.prepareTextContent(data)
    }


    private fun parseFileImage(context: Context, fileType: String): Drawable {
        // Unrecognised types get the default icon; the non-null assertion throws if the drawable
        // cannot be loaded.
        val fileImage = when(fileType) {
            "EXCEL" -> R.drawable.excel_ico
            "PICTURE" -> R.drawable.picture_ico
            "ARCHIVE" -> R.drawable.archive_ico
            else -> R.drawable.default_ico
        }
        return ContextCompat.getDrawable(context, fileImage)!!
    }
}
