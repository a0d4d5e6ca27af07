package com.daldario.cloud.integration.messenger.attachment

/**
 * Downloads the content of attachments.
 */
interface NetworkService {
    /**
     * Downloads [file] into its data, reporting each status change and the progress.
     */
    suspend fun download(
        file: DownloadableFile,
        onStatusChanged: (file: DownloadableFile) -> Unit,
        onProgressChanged: ((file: DownloadableFile) -> Unit)?
    )
}
