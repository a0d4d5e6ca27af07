/*
 * Wraps a stream and reports cumulative progress to an optional listener after each read or skip.
 * Progress is the share of the given length consumed so far.
 */
package com.daldario.cloud.integration.utils

import java.io.InputStream

internal class ProgressInputStream(private val inputStream: InputStream, private val length: Int) : InputStream() {

    private var onProgressChanged: ((progress: Float) -> Unit)? = null
    /**
     * Count of bytes read or skipped so far; end-of-stream results of -1 are never added.
     */
    private var sumRead = 0

    override fun read(b: ByteArray): Int {
        return inputStream.read(b).also { evaluatePercent(it.toLong()) }
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        return inputStream.read(b, off, len).also { evaluatePercent(it.toLong()) }
    }

    override fun skip(n: Long): Long {
        return inputStream.skip(n).also { evaluatePercent(it) }
    }

    override fun read(): Int {
        return inputStream.let {
            val tmpVal = it.read()
            if (tmpVal != -1) {
                evaluatePercent(1)
            }
            tmpVal
        }
    }

    fun setListener(onProgressChanged: (progress: Float) -> Unit): ProgressInputStream {
        this.onProgressChanged = onProgressChanged
        return this
    }

    private fun evaluatePercent(readCount: Long) {
        if (readCount != -1L) {
            sumRead += readCount.toInt()
        }
        // Fires even at end of stream. For example, 50 of 200 bytes reports 0.25, while a zero
        // length yields NaN or infinity.
        onProgressChanged?.invoke((sumRead * 1.0 / length).toFloat())
    }
}
