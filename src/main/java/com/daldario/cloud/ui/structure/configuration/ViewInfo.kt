package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/** Represents a view file. */
open class ViewInfo(
    @LayoutRes val layoutRes: Int,
    @IdRes val innerActiveViewId: Int = View.NO_ID
) {

    /** Creates the View to be shown. */
    fun inflate(context: Context, parent: ViewGroup, attachToRoot: Boolean = false): View =
        LayoutInflater.from(context).inflate(layoutRes, parent, attachToRoot)
}
