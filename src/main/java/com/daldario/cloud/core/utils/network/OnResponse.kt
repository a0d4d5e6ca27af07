/*
 * Callback for a result of type T that extends ErrorListener; onResponse does nothing unless
 * overridden.
 */
package com.daldario.cloud.core.utils.network

import com.daldario.cloud.core.model.ErrorListener

interface OnResponse<T> : ErrorListener {
    fun onResponse(response: T) {}
}
