/*
 * Decodes image bytes into a Bitmap that is reduced to fit within 70% of the screen's width and
 * height. decode first reads only the bounds and converts them with px. calculateInSampleSize then
 * picks a power-of-two reduction, and a second pass decodes the pixels with that factor and with
 * density scaling to the screen.
 */
package com.daldario.cloud.core.utils.data

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import android.util.Log
import com.daldario.cloud.core.utils.px

class SizingBitmapDecoder :
    BitmapDecoder {

    /**
     * Returns 1 when both sides are already under the limits; otherwise it doubles the factor
     * until both divided sides are under them. For a 2000-wide, 1000-high image with limits 700
     * and 1300, factor 2 leaves the width at 1000, so the result is 4.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight.to(outWidth) }
        var inSampleSize = 1

        if (height < reqHeight && width < reqWidth) {
            return 1
        }

        do {
            inSampleSize *= 2
        } while ((height / inSampleSize) >= reqHeight || (width / inSampleSize) >= reqWidth)

        return inSampleSize
    }

    override fun decode(bitmapData: ByteArray): Bitmap? {
        // First decode with inJustDecodeBounds=true to check dimensions
        return BitmapFactory.Options().run {
            inJustDecodeBounds = true

            val displayMetrics = Resources.getSystem().displayMetrics
            inScreenDensity = displayMetrics.densityDpi
            inTargetDensity = displayMetrics.densityDpi
            // With the target set to the screen dpi and the source set to the default density, the
            // second decode scales the bitmap by screen dpi divided by 160.
            inDensity = DisplayMetrics.DENSITY_DEFAULT

            BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size, this)

            // A pair of width and height, each 70% of the screen truncated, e.g. 1080x1920 gives
            // 756x1344.
            val maxSize = displayMetrics.let {
                it.widthPixels.times(0.7).toInt().to(it.heightPixels.times(0.7).toInt())
            }

            // outWidth and outHeight are -1 when the bounds could not be read, so only real sizes
            // are converted to px.
            if (outWidth > -1) outWidth = outWidth.px
            if (outHeight > -1) outHeight = outHeight.px

            Log.v("dpi", "BitmapDecoder:decode: outWidth to outHeight = ${outWidth.to(outHeight)}, " +
                    "maxW to maxH = $maxSize")
            inSampleSize = calculateInSampleSize(this, maxSize.first, maxSize.second)
            Log.d("dpi", "BitmapDecoder:decode: inSampleSize = $inSampleSize")
            inJustDecodeBounds = false
            // This decode returns the actual pixels, or null when the bytes cannot be decoded.
            BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size, this)
        }
    }
}
