/*
 * Extension helpers for drawables: one visits each layer of a layer drawable, and the other two
 * start or stop an animated vector, choosing the platform or compat class by API level.
 */
@file:JvmName("DrawableKt")

package com.peltatia.android.common

import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

fun Drawable.forEachLayer(action: (layer: Drawable) -> Unit) {
    // Any drawable that is not a LayerDrawable is skipped, so action never runs for it.
    if (this is LayerDrawable) {
        for (i in 0 until this.numberOfLayers) {
            action(this.getDrawable(i))
        }
    }
}

/**
 * Where isAtLeastAPI(23) holds, only the platform class is started, and otherwise only the compat
 * class; any other drawable gives null and nothing happens.
 */
fun Drawable.startAnimation() =
    if (isAtLeastAPI(23)) (this as? AnimatedVectorDrawable)?.start() else (this as? AnimatedVectorDrawableCompat)?.start()

fun Drawable.stopAnimation() =
    if (isAtLeastAPI(23)) (this as? AnimatedVectorDrawable)?.stop() else (this as? AnimatedVectorDrawableCompat)?.stop()
