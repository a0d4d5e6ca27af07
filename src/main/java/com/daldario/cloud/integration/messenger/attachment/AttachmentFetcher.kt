package com.daldario.cloud.integration.messenger.attachment

/**
 * Fetches attachments and their previews.
 */
interface AttachmentFetcher {

    /**
     * Downloads the file's content.
     *
     * @param updateClientUI called on every status change of the file.
     * @param updateRepository called as the download progresses.
     */
    fun fetch(
        downloadableFile: DownloadableFile,
        updateClientUI: ((file: DownloadableFile) -> Unit)?,
        updateRepository: ((file: DownloadableFile) -> Unit)?
    )

    /**
     * Fetches a preview of the file: an image itself, a frame of a video.
     */
    fun fetchPreview(
        downloadableFile: DownloadableFile,
        updateClientUI: ((file: DownloadableFile) -> Unit)?,
        updateRepository: ((file: DownloadableFile) -> Unit)?
    )

    /**
     * A working download url was found for the file [id] that failed.
     */
    fun fileUpdated(id: String, fileName: String?, downloadUrl: String?)

    /**
     * No working download url could be found for the file [id].
     */
    fun fileUpdateFailed(id: String)

    /**
     * Called when the fetcher is no longer needed.
     */
    fun destruct()
}
