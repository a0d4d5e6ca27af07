/*
 * Receives NRError reports; the default onError does nothing, so overriding is optional.
 */
package com.daldario.cloud.core.model

import com.daldario.cloud.core.utils.NRError

interface ErrorListener {
    fun onError(error: NRError) {}
}
