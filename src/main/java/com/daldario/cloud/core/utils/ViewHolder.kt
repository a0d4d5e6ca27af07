package com.daldario.cloud.core.utils

import android.content.Context
import android.view.View

/**
 * Wraps a view that can be refreshed with data; viewContext is the view's context, or null when
 * there is no view.
 */
interface ViewHolder {
    val view : View?
    fun update(data: Any?) : Any?
    fun clear() {}
    val viewContext : Context? get() = view?.context
}
