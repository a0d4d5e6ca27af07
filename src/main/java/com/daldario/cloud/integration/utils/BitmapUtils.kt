/*
 * Encodes a bitmap as lossless PNG bytes.
 */
package com.daldario.cloud.integration.utils

import android.graphics.Bitmap
import androidx.annotation.VisibleForTesting

import java.io.ByteArrayOutputStream

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
internal fun Bitmap.toByteArray(): ByteArray {
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, stream)
    val byteArray = stream.toByteArray()
    // The bitmap is recycled after encoding, so the caller must not draw or use it again after
    // this call.
    recycle()
    return byteArray
}
