/*
 * A permission request tied to a feature key, whose default enablement is read from
 * UiConfigurations at construction.
 */
package com.daldario.cloud.ui.utils

import com.daldario.cloud.ui.structure.configuration.UiConfigurations

class FeaturePermission(val key: String, permission: String = "", requestCode: Int = 0) :
    PermissionRequest(permission, requestCode) {
    val defaultVal: Boolean = UiConfigurations.FeaturesDefaults.isEnabled(key)
}
