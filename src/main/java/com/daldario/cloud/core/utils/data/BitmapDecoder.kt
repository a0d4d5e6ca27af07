package com.daldario.cloud.core.utils.data

import android.graphics.Bitmap

/**
 * Decodes encoded image bytes into a Bitmap, which may be null; decoding may throw, including
 * OutOfMemoryError.
 */
interface BitmapDecoder {
    @Throws(OutOfMemoryError::class, Exception::class)
    fun decode(bitmapData: ByteArray) : Bitmap?
}
