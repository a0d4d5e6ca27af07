/*
 * Uploads one byte array as the single file part of a multipart/form-data body and reports
 * percentage progress. It reuses HttpRequest's connect path and only replaces write, so the array
 * set as body becomes the file content. write sets the headers and a fresh boundary, and sends the
 * part header through a UTF-8 PrintWriter. It then writes the raw bytes straight to the same
 * stream in chunks and ends with a closing delimiter. Because both writers share one stream, each
 * text step is flushed before raw bytes follow it.
 */
package com.daldario.cloud.core.utils.network

import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlin.math.min

class MultipartRequest(url: String) : HttpRequest(url = url) {
    companion object {
        /**
         * Checked first; if absent or returning null, super.connect runs, and that still consults
         * HttpRequest.overrideConnect.
         */
        var overrideConnect: (MultipartRequest.() -> Response<ByteArray>?)? = null
        const val CRLF = "\r\n"

        /**
         * 131072 bytes per write call.
         */
        const val UploadChunkSize = 128 * 1024
    }

    override var connect: () -> Response<ByteArray> = {
        overrideConnect?.invoke(this) ?: super.connect.invoke()
    }


    /**
     * Sent as the part's filename; null becomes an empty string.
     */
    var fileParam: String? = null

    /**
     * Receives values from 0 to 100 on the thread doing the upload.
     */
    var progressBlock: ((progress: Int) -> Unit)? = null

    @Throws(IOException::class)
    override fun write(connection: HttpURLConnection, content: ByteArray?) {
        if (content == null) {
            return
        }

        // The boundary is fifteen dashes followed by the current time in milliseconds written in
        // hex.
        val boundary = "-".repeat(15) + System.currentTimeMillis().toString(16)
        // Specify ContentType
        connection.setRequestProperty("Connection", "Keep-Alive")
        connection.setRequestProperty("Cache-Control", "no-cache")
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")

        connection.apply {
            doInput = true
            doOutput = true
            useCaches = false
            connectTimeout = defaultTimeout.toInt()

            connection.outputStream.run {
                val writer = PrintWriter(OutputStreamWriter(this, "UTF-8"), true)
                writer.append(CRLF)

                addFileData("file", fileParam ?: "", content, writer, this, boundary)
                addCloseDelimiter(writer, boundary)
                // Closing the writer also closes the connection's output stream.
                writer.close()
            }
        }
    }

    @Throws(IOException::class, OutOfMemoryError::class, CancellationException::class)
    private fun addFileData(paramName: String, filename: String, byteStream: ByteArray, body: PrintWriter, directOutput: OutputStream, boundary: String) {
        body.apply {
            append("--").append(boundary).append(CRLF)
            append("Content-Disposition: form-data; name=\"" + paramName + "\"; filename=\"" + filename + "\"").append(CRLF)
            append("Content-Transfer-Encoding: binary").append(CRLF)
            append(CRLF)
            // PrintWriter buffers its text, so without this flush the part header could reach the
            // stream after the file bytes.
            flush()
        }

        val length = byteStream.size
        var offset = 0
        progressBlock?.invoke(0)
        var progress = 0
        // For a 307200-byte array the chunks are 131072, 131072 and 45056 bytes, giving progress
        // 42, 85 and 100.
        while (offset < length) {
            val chunk = min(UploadChunkSize, length - offset)
            directOutput.write(byteStream, offset, chunk)
            offset += chunk
            progress = 100 * offset / length
            // A zero percentage is not re-sent, since 0 was already reported; this happens when
            // the first chunk is under 1% of the data.
            progress.takeIf { it > 0 }?.let { progressBlock?.invoke(it) }
        }
        // For an empty array the loop never runs, so 100 follows the initial 0 here.
        if (progress < 100) {
            progressBlock?.invoke(100)
        }
        directOutput.flush()
        body.apply {
            // This CRLF ends the file part before the closing delimiter.
            append(CRLF)
            flush()
        }
    }

    private fun addCloseDelimiter(body: PrintWriter, boundary: String) {
        body.apply {
            // The trailing "--" after the boundary marks the end of the multipart body.
            append("--").append(boundary).append("--").append(CRLF)
            flush()
        }
    }

    override fun toString() = super.toString() + ", fileParam:$fileParam"
}
