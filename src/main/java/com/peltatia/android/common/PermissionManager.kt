package com.peltatia.android.common

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.peltatia.android.model.Permission

/**
 * Asks for runtime permissions for a screen: `request(...).title(...).rationale(...).checkPermission()`.
 * When the system wants a reason first, a dialog with the title and rationale comes before the
 * request. Must be made while the screen is constructed, since it registers for the result.
 */
class PermissionManager private constructor(private val fragment: Fragment) {

    private val permissions = mutableListOf<String>()
    private var title: String? = null
    private var rationale: String? = null

    /**
     * The result is ignored; the outcome shows only in a later check.
     */
    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    /**
     * Permissions add up over calls until checkPermission clears them.
     */
    fun request(vararg permission: Permission) = apply { permissions += permission.flatMap { it.permissions.asList() } }

    fun title(title: String) = apply { this.title = title }

    fun rationale(rationale: String) = apply { this.rationale = rationale }

    fun checkPermission() {
        // Without a context nothing is asked, and the list is kept for a later call.
        val context = fragment.context ?: return
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        // Cleared before asking; title and rationale stay for the next call.
        permissions.clear()
        when {
            missing.isEmpty() -> Unit
            // One missing permission that wants a reason is enough for the dialog; Cancel asks for
            // nothing.
            missing.any(fragment::shouldShowRequestPermissionRationale) -> AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok) { _, _ -> launcher.launch(missing) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            else -> launcher.launch(missing)
        }
    }

    companion object {
        fun from(fragment: Fragment) = PermissionManager(fragment)
    }
}
