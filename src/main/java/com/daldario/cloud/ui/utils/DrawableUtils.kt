/*
 * Tints a drawable with a SRC_IN color filter, which keeps its shape and alpha but replaces its
 * colors; a null color removes the filter, and the same drawable is returned.
 */
package com.daldario.cloud.ui.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.daldario.cloud.core.utils.getColorResource

fun Drawable.applyTint(context: Context, colorResource: Int) = applyTint(context.getColorResource(colorResource))

fun Drawable.applyTint(@ColorInt color: Int?): Drawable {
    color?.let {
        colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN)
    } ?: run {
        colorFilter = null
    }
    return this
}
