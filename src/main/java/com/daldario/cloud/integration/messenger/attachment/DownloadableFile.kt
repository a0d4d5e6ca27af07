package com.daldario.cloud.integration.messenger.attachment

import com.daldario.cloud.integration.utils.specifyFileType

/**
 * An attached file of a message, its download state and content. Files are told apart by [id].
 */
class DownloadableFile @JvmOverloads constructor(
    val id: String,
    var fileName: String?,
    var downloadUrl: String?,
    val fileType: FileType = specifyFileType(fileName),
    val fileSize: Long? = null
) {
    var status: DownloadStatus = DownloadStatus.NONE

    /**
     * From 0 to 1, -1 while unknown.
     */
    var downloadProgress: Float = 0f

    /**
     * DefaultNetworkService fills this only when the download succeeds.
     */
    var data: ByteArray? = null

    var preview: ByteArray? = null

    /**
     * Equality and hash use only id, so a file with a new url, name or status still matches its
     * old entry in sets and maps.
     */
    override fun equals(other: Any?): Boolean = other is DownloadableFile && id == other.id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "DownloadableFile(id=$id, fileName=$fileName, fileType=$fileType, status=$status)"
}
