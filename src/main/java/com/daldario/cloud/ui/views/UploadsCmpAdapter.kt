package com.daldario.cloud.ui.views

import com.daldario.cloud.ui.structure.configuration.StyleConfig

/**
 * Every member has a no-op default, so implementers override only what they support.
 */
interface UploadsCmpAdapter : FloatingTextCmpAdapter<Unit> {
    /**
     * Enable/Disable notifications
     */
    var showNotifications: Boolean
        get() = false
        set(value) {}

    /**
     * Notification position in chat
     *
     * @param gravity of the view location
     */
    fun notificationsGravity(gravity: Int) {}

    /**
     * Set style config to notification message
     *
     * @param styleConfig the style of notification text
     */
    fun notificationsTextStyle(styleConfig: StyleConfig) {}

    /**
     * No-op implementation with notifications always off.
     */
    class Defaults : UploadsCmpAdapter
}
