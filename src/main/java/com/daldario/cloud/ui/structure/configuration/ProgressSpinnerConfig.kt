/*
 * Holds spinner color and background for progress spinners, both unset by default.
 */
package com.daldario.cloud.ui.structure.configuration

import android.graphics.drawable.Drawable
import com.daldario.cloud.ui.views.adapters.BasicUIAdapter

class ProgressSpinnerConfig : BasicUIAdapter {
    var spinnerColor: Int? = null
    override var uiBackground: Drawable? = null
}
