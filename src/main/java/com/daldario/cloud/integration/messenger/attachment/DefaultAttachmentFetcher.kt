package com.daldario.cloud.integration.messenger.attachment

import android.media.MediaMetadataRetriever

import com.daldario.cloud.core.utils.IOScope
import com.daldario.cloud.integration.utils.fileExtension
import com.daldario.cloud.integration.utils.toByteArray

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * This class provides a default implementation of [AttachmentFetcher] that hides some complexity when fetching
 * attachments. It takes care of retrying when an attachment URL has expired.
 */
class DefaultAttachmentFetcher(
    // Configures the network service to use for fetching the attachments
    private val networkService: NetworkService = DefaultNetworkService(),
    // The asynchronous scope to use when fetching the attachments
    private val coroutineScope: CoroutineScope = IOScope(),
    // Provides the retriever used to extract video preview frames
    private val getMediaMetadataRetriever: () -> MediaMetadataRetriever = { MediaMetadataRetriever() },
    // This method is invoked when a download has failed. When recipients see a download has failed, they can call [fileUpdated]
    // if they are able to found a working `downloadUrl` related with [id].
    private val refreshAttachment: (id: String) -> Unit
) : AttachmentFetcher {

    private val runningJobs = ConcurrentLinkedQueue<Job>()
    internal val filesToRefresh = ConcurrentHashMap<DownloadableFile, ResultProcessor<DownloadableFile, DownloadableFile>>()

    override fun fetch(
        file: DownloadableFile,
        onStatusChanged: ((file: DownloadableFile) -> Unit)?,
        onProgressChanged: ((file: DownloadableFile) -> Unit)?
    ) {
        // A file left in ERROR or REFRESHED is reported as NONE first, so listeners see a fresh
        // attempt begin.
        if (file.status is DownloadStatus.ERROR || file.status is DownloadStatus.REFRESHED) {
            file.status = DownloadStatus.NONE
            onStatusChanged?.invoke(file)
        }

        if (file.fileType == FileType.VIDEO) {
            fetchPreview(file, onStatusChanged, onProgressChanged)
        } else {
            launchAndTrackCoroutine {
                networkService.download(file, { onStatusChangedWithRefresh(it, onStatusChanged) { fetch(it, onStatusChanged, onProgressChanged) } }, onProgressChanged)
            }
        }
    }

    override fun fetchPreview(
        file: DownloadableFile,
        onStatusChanged: ((file: DownloadableFile) -> Unit)?,
        onProgressChanged: ((file: DownloadableFile) -> Unit)?
    ) {
        when (file.fileType) {
            FileType.IMAGE -> fetchImagePreview(file, onStatusChanged, onProgressChanged)
            FileType.VIDEO -> fetchVideoPreview(file, onStatusChanged)
            else -> { }
        }
    }

    /**
     * This method is invoked as a response when calling [refreshAttachment] and the recipients have been able to get a
     * working `downloadUrl` for an attachment. If [id] is not related to any failed attachment this method does nothing.
     *
     * @param [id] The previously failed attachment's id that is now hopefully with a working `downloadUrl`
     * @param [fileName] The attachment's file name
     * @param [downloadUrl] The url recipients found to be working
     */
    override fun fileUpdated(id: String, fileName: String?, downloadUrl: String?) {
        findFile(id)?.let {
            it.key.fileName = fileName
            it.key.downloadUrl = downloadUrl
            // onSuccess sets REFRESHED and re-runs the original fetch or frame extraction with the
            // new URL. fetch then resets REFRESHED to NONE before downloading.
            it.value.onSuccess.invoke(it.key)
        }
    }

    /**
     * This method is invoked as a response when calling [refreshAttachment] and the recipients have failed to find a
     * working `downloadUrl` for an attachment. If [id] is not related to any failed attachment this method does nothing.
     *
     * @param [id] The previously failed attachment's id
     */
    override fun fileUpdateFailed(id: String) {
        findFile(id)?.let {
            it.key.status = DownloadStatus.ERROR(AttachmentFetcherError.UNKNOWN_ERROR)
            it.value.onFailure.invoke(it.key)
        }
    }

    override fun destruct() {
        // Only jobs still tracked are cancelled. Pending refresh entries in filesToRefresh are
        // left as they are.
        runningJobs.forEach { it.cancel("DefaultAttachmentFetcher.destruct()") }
    }

    private fun fetchImagePreview(
        file: DownloadableFile,
        onStatusChanged: ((file: DownloadableFile) -> Unit)?,
        onProgressChanged: ((file: DownloadableFile) -> Unit)?
    ) {
        fetch(file, { fileReceived ->
            if (fileReceived.status is DownloadStatus.DOWNLOADED) {
                // An image's preview is the full downloaded data. No scaled copy is made.
                fileReceived.preview = fileReceived.data
            }

            onStatusChanged?.invoke(fileReceived)
        }, onProgressChanged)
    }

    private fun fetchVideoPreview(
        file: DownloadableFile,
        onStatusChanged: ((file: DownloadableFile) -> Unit)?
    ) {
        launchAndTrackCoroutine {
            retrieveFrameFromVideo(file, { onStatusChangedWithRefresh(it, onStatusChanged) { fetchVideoPreview(file, onStatusChanged) } })
        }
    }

    internal fun retrieveFrameFromVideo(file: DownloadableFile, onStatusChanged: ((file: DownloadableFile) -> Unit)?) {
        file.status = DownloadStatus.DOWNLOADING
        // A progress of -1 marks the progress as unknown. Frame extraction and refresh report no
        // real progress.
        file.downloadProgress = -1.0f
        onStatusChanged?.invoke(file)

        // For these container extensions no frame is extracted. The file is marked DOWNLOADED with
        // no preview.
        file.fileName?.fileExtension()?.lowercase()?.let {
            if (it == "avi" || it == "mpg" || it == "mpeg" || it == "wmv") {
                file.status = DownloadStatus.DOWNLOADED
                onStatusChanged?.invoke(file)
                return
            }
        }

        val metadataRetriever = getMediaMetadataRetriever()

        try {
            // This reads from the remote URL directly. Nothing is downloaded to local storage for
            // a video preview.
            metadataRetriever.setDataSource(file.downloadUrl)

            (metadataRetriever.getFrameAtTime(3_000_000L, MediaMetadataRetriever.OPTION_NEXT_SYNC)
                ?: metadataRetriever.getFrameAtTime(0L))
                .let { bitmap ->
                    file.preview = bitmap?.toByteArray()
                    // DOWNLOADED is set even when both frame lookups return null, and then the
                    // preview is null.
                    file.status = DownloadStatus.DOWNLOADED
                    onStatusChanged?.invoke(file)
                }
        } catch (e: Throwable) {
            file.status = DownloadStatus.ERROR(
                when {
                    e is IllegalArgumentException -> AttachmentFetcherError.INVALID_DOWNLOAD_URL
                    // Android's retriever reports some unreachable or expired sources with this
                    // generic RuntimeException message. It is mapped to INVALID_DOWNLOAD_URL so
                    // the refresh path is tried.
                    e is RuntimeException && e.message == "setDataSource failed: status = 0x80000000" -> AttachmentFetcherError.INVALID_DOWNLOAD_URL
                    else -> AttachmentFetcherError.UNKNOWN_ERROR
                }
            )
            onStatusChanged?.invoke(file)
        } finally {
            // The retriever holds native resources. It is released on every path, including
            // errors.
            metadataRetriever.release()
        }
    }

    // This launches a new job and also adds a handler so that the job is untracked upon completion/cancellation
    private fun launchAndTrackCoroutine(block: suspend CoroutineScope.() -> Unit) {
        // The completion handler is registered before the job is added. If the job finishes at
        // once, remove runs before add, and the finished job stays in runningJobs until destruct.
        coroutineScope.launch(block = block).also { job ->
            job.invokeOnCompletion { runningJobs.remove(job) }
            runningJobs.add(job)
        }
    }

    internal fun onStatusChangedWithRefresh(
        file: DownloadableFile,
        onStatusChanged: ((file: DownloadableFile) -> Unit)?,
        onSuccessfulRefresh: (() -> Unit)
    ) {
        // An INVALID_DOWNLOAD_URL error starts one refresh round per file id. If the id is already
        // waiting, this is the second failure after a refresh, so the entry is dropped and the
        // error is reported instead of asking again. That stops an endless refresh loop.
        if ((file.status as? DownloadStatus.ERROR)?.error == AttachmentFetcherError.INVALID_DOWNLOAD_URL) {
            val entry = findFile(file.id)
            if (entry != null) {
                filesToRefresh.remove(entry.key)
                onStatusChanged?.invoke(entry.key)
            } else {
                file.status = DownloadStatus.REFRESHING
                file.downloadProgress = -1.0f
                onStatusChanged?.invoke(file)
                // The key is the file object, but lookups go by id through findFile. The entry
                // stays until a later DOWNLOADED, a second URL failure or fileUpdateFailed removes
                // it. So a refreshed retry that fails again can still find it.
                filesToRefresh[file] = object: ResultProcessor<DownloadableFile, DownloadableFile> {
                    override val onSuccess: (DownloadableFile) -> Unit = {
                        it.status = DownloadStatus.REFRESHED
                        onStatusChanged?.invoke(it)
                        onSuccessfulRefresh()
                    }
                    override val onFailure: (DownloadableFile) -> Unit = {
                        filesToRefresh.remove(it)
                        onStatusChanged?.invoke(it)
                    }
                }
                refreshAttachment(file.id)
            }
        } else {
            // A successful download ends any pending refresh round for this id. A later URL
            // failure can then start a new round.
            if (file.status == DownloadStatus.DOWNLOADED) {
                findFile(file.id)?.let { filesToRefresh.remove(it.key) }
            }

            onStatusChanged?.invoke(file)
        }
    }

    // This is a linear scan over the pending refreshes, and the first entry whose id matches is
    // returned.
    private fun findFile(id: String): MutableMap.MutableEntry<DownloadableFile, ResultProcessor<DownloadableFile, DownloadableFile>>? {
        for (it in filesToRefresh) {
            if (it.key.id == id) {
                return it
            }
        }

        return null
    }
}
