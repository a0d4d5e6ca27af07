/*
 * The defaults cast this to View, so a non-View implementer gets a ClassCastException when view or
 * viewContext is read.
 */
package com.daldario.cloud.ui.views.adapters

import android.content.Context
import android.view.View

interface ViewContainer {

    val viewContext: Context
        get() = view.context

    val view: View
        get() = this as View

    fun clear() {}
}
