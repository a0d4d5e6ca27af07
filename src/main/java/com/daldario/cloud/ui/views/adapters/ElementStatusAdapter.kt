/*
 * Status operations, each a no-op by default. setStatus may be called with the status alone, since
 * statusText defaults to null.
 */
package com.daldario.cloud.ui.views.adapters

import com.daldario.cloud.ui.views.StatusIconConfig

internal interface ElementStatusAdapter {

    fun enableStatus(enable: Boolean) {}

    fun setStatusIconConfig(statusIconStyle: Int) {}

    fun setStatusIconConfig(statusIcon: StatusIconConfig?) {}

    fun setStatus(status: Int, statusText: String? = null) {}

    fun clear() {}
}
