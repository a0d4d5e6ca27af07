/*
 * Download states of an attachment, with ERROR carrying its cause.
 */
package com.daldario.cloud.integration.messenger.attachment

import com.daldario.cloud.core.utils.NRError

/**
 * Where the download of a [DownloadableFile] stands.
 */
sealed class DownloadStatus {
    object NONE : DownloadStatus()
    object DOWNLOADING : DownloadStatus()
    object DOWNLOADED : DownloadStatus()

    /**
     * A fresh download url is asked for.
     */
    object REFRESHING : DownloadStatus()
    object REFRESHED : DownloadStatus()
    class ERROR(val error: AttachmentFetcherError) : DownloadStatus()

    /**
     * Objects print their class name, as "NONE". An ERROR prints its cause, as
     * "ERROR(INVALID_DOWNLOAD_URL)".
     */
    override fun toString(): String = (this as? ERROR)?.let { "ERROR(${it.error})" } ?: javaClass.simpleName

    /**
     * The reason is the bare error name for ERROR and the state name otherwise.
     */
    fun toNRError(): NRError =
        NRError(errorCode = "attachment_download_error", reason = (this as? ERROR)?.error?.name ?: toString())
}
