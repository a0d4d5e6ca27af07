/*
 * Hosts a progress spinner inflated from a layout and tints it from the configuration. Each
 * assignment to uiConfig runs updateUI at once. A null config leaves the current tint unchanged.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.configuration.ProgressSpinnerConfig

internal class ProgressSpinnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ProgressSpinnerViewProvider {
    override val view: View get() = this

    /**
     * Inflated without attaching so that init can add it as the only child.
     */
    private val customView: View = LayoutInflater.from(context).inflate(R.layout.progress_spinner_view, this, false)
    private val spinner  = customView.findViewById<ProgressBar>(R.id.progress_spinner)

    override var uiConfig: ProgressSpinnerConfig? = null
        set(value) {
            field = value
            updateUI()
        }

    private fun updateUI() {
        uiConfig?.run {
            // A null spinnerColor clears the tint list, so the spinner loses any earlier tint.
            spinner.indeterminateTintList = spinnerColor?.let { ColorStateList.valueOf(it) }
        }
    }

    init {
        addView(customView)
    }
}
