/*
 * Downloads one attachment into memory on the IO dispatcher, moving its DownloadableFile from
 * DOWNLOADING to DOWNLOADED or ERROR and reporting each status through the callback. Error
 * responses and URL or I/O failures become an ERROR whose cause tells whether a fresh download url
 * may help.
 */
package com.daldario.cloud.integration.messenger.attachment

import android.util.Log
import com.daldario.cloud.core.utils.getError
import com.daldario.cloud.core.utils.network.HttpRequest
import com.daldario.cloud.integration.utils.ProgressInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Downloads attachments over HTTP(S) from their download url.
 */
class DefaultNetworkService : NetworkService {

    /**
     * Reports the status twice: once at DOWNLOADING, then once with the outcome. A cancelled
     * coroutine reports only the first.
     */
    override suspend fun download(
        file: DownloadableFile,
        onStatusChanged: (file: DownloadableFile) -> Unit,
        onProgressChanged: ((file: DownloadableFile) -> Unit)?
    ) = withContext(Dispatchers.IO) {
        file.status = DownloadStatus.DOWNLOADING
        file.downloadProgress = 0f
        onStatusChanged(file)

        var connection: HttpURLConnection? = null
        file.status = try {
            // A null or malformed download url makes URL throw MalformedURLException, which ends
            // as INVALID_DOWNLOAD_URL below.
            connection = (URL(file.downloadUrl).openConnection() as HttpURLConnection).apply {
                connectTimeout = HttpRequest.defaultTimeout.toInt()
                readTimeout = HttpRequest.defaultTimeout.toInt()
            }
            val error = connection.getError()
            if (error != null) {
                Log.e("DefaultNetworkService", "download of ${file.id} failed: $error")
                // a refused or expired url answers with a client error; a fresh url may work
                DownloadStatus.ERROR(
                    if (error.errorCode in listOf("client_error", "forbidden_error", "not_found_error"))
                        AttachmentFetcherError.INVALID_DOWNLOAD_URL else AttachmentFetcherError.UNKNOWN_ERROR
                )
            } else {
                val length = connection.contentLength
                // Progress is reported only when the server gives a length. With an unknown length
                // (-1) it stays 0 until the end.
                val input: InputStream = if (length > 0) {
                    ProgressInputStream(connection.inputStream, length).setListener {
                        file.downloadProgress = it
                        onProgressChanged?.invoke(file)
                    }
                } else connection.inputStream
                val content = ByteArrayOutputStream()
                input.use {
                    val buffer = ByteArray(8 * 1024)
                    var read = it.read(buffer)
                    while (read != -1) {
                        // Lets a cancelled download stop between 8 KiB chunks. The cancellation is
                        // not an IOException, so it passes the catches and leaves the status at
                        // DOWNLOADING.
                        ensureActive()
                        content.write(buffer, 0, read)
                        read = it.read(buffer)
                    }
                }
                file.data = content.toByteArray()
                // Set to 1 here so that a download without progress reports still ends complete.
                file.downloadProgress = 1f
                DownloadStatus.DOWNLOADED
            }
        } catch (e: MalformedURLException) {
            // Caught before IOException, its superclass, which would otherwise map it to
            // UNKNOWN_ERROR.
            DownloadStatus.ERROR(AttachmentFetcherError.INVALID_DOWNLOAD_URL)
        } catch (e: java.io.IOException) {
            Log.e("DefaultNetworkService", "download of ${file.id} failed: ${e.message}")
            DownloadStatus.ERROR(AttachmentFetcherError.UNKNOWN_ERROR)
        } finally {
            // Runs on every outcome, cancellation included.
            connection?.disconnect()
        }
        onStatusChanged(file)
    }
}
