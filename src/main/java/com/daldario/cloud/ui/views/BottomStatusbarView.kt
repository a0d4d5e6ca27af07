package com.daldario.cloud.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The status bar under a unified bubble (layout unified_bubble_bottom_statusbar).
 */
class BottomStatusbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
