package com.daldario.cloud.integration.utils

import android.webkit.MimeTypeMap

import com.daldario.cloud.integration.messenger.attachment.FileType

import java.util.Locale

const val FILE_EXTENSION_SEPARATOR = "."

internal fun String.fileNameWithoutExtension(): String {
    // For "a.b.txt" this returns "a.b"; a name with no dot is returned whole.
    return if (!this.contains(FILE_EXTENSION_SEPARATOR)) {
        this
    } else this.substring(0, this.lastIndexOf(FILE_EXTENSION_SEPARATOR))
}

internal fun String.fileExtension(): String {
    return if (!this.contains(FILE_EXTENSION_SEPARATOR)) {
        ""
    } else {
        // Only the text after the last dot: "archive.tar.gz" gives "gz", and "name." gives an
        // empty string.
        this.substringAfterLast(FILE_EXTENSION_SEPARATOR)
    }
}

/**
 * Specify file's mime type.
 * @param [fileName] File name (with extension)
 * @return Mime type string in lower case. E.g. "image/jpeg"
 */
fun specifyMimeType(fileName: String?): String? {
    return fileName?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.fileExtension()) }
}

/**
 * Specify file type.
 * @param [fileName] File name (with extension)
 * @return File type. See [FileType] for more information.
 */
fun specifyFileType(fileName: String?): FileType {
    val mimeType = specifyMimeType(fileName)
    return if (mimeType != null) {
        // The main part before the slash, e.g. "image" from "image/jpeg"; a mime type without a
        // slash would throw here.
        val fileTypeName = mimeType.substring(0, mimeType.indexOf("/"))
        try {
            // Usually the mime type's main part names a FileType, but not every mime type is standardized.
            FileType.valueOf(fileTypeName.uppercase(Locale.ROOT))
        } catch (iae: IllegalArgumentException) {
            // Backup plan: match the file extension against a single file type.
            FileType.entries.singleOrNull { p -> p.extensions.contains(fileName!!.fileExtension()) } ?: FileType.OTHER
        }
    } else FileType.OTHER
}
