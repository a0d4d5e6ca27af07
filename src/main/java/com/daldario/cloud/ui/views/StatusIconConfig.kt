/*
 * Holds the drawables and size settings for a message status icon; icon picks one drawable by
 * status: 1 ok, 2 sent, -1 pending, -2 broken, -3 error, and null for any other value.
 */
package com.daldario.cloud.ui.views

import android.graphics.drawable.Drawable
import android.view.ViewGroup

/**
 * Group data structure for MessageView status
 */
class StatusIconConfig {
    /**
     * Starts at 1, so icon returns iconOk until status changes.
     */
    var status: Int = 1
    var iconOk : Drawable? = null
    var iconSent : Drawable? = null
    var iconPending: Drawable? = null
    var iconBroken: Drawable? = null
    var iconError: Drawable? = null
    var margin = 0
    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    val icon: Drawable?
        get() {
            return when (status){
                -1 -> iconPending
                -2 -> iconBroken
                -3 -> iconError
                1 -> iconOk
                2-> iconSent
                else -> null
            }
        }
}
