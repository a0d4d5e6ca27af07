package com.peltatia.android.model

import android.Manifest

/**
 * A runtime permission the app asks for, with the Android permissions it stands for.
 */
sealed class Permission(vararg val permissions: String) {
    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33) on; older systems
     * grant notifications without asking.
     */
    object Notifications : Permission(Manifest.permission.POST_NOTIFICATIONS)
}
