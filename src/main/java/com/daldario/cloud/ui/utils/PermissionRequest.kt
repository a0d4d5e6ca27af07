/*
 * Mutable holder for a permission name and its request code.
 */
package com.daldario.cloud.ui.utils

open class PermissionRequest(var permission: String = "", var requestCode: Int = 0)
