package com.daldario.cloud.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.daldario.cloud.ui.R

/**
 * The status line of a message: its time (or a status text) with the icon of the message status beside it, on
 * the side the alignment gives.
 */
class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var statusIconConfig = StatusIconConfig()
    private var alignment = Gravity.END

    var enableText: Boolean = true
        set(value) {
            field = value
            // Only empties the current text; turning it on again does not bring the text back.
            if (!value) text = ""
        }

    var enableIcon: Boolean = true
        set(value) {
            field = value
            showIcon()
        }

    fun setAlignment(alignment: Int) {
        this.alignment = alignment
        // Vertical centering is always added; only the horizontal part comes from the caller and
        // picks the icon side.
        gravity = alignment or Gravity.CENTER_VERTICAL
        showIcon()
    }

    /**
     * Reads the status icons from a style (attributes of StatusIcon).
     */
    fun setStatusIconConfig(statusIconStyle: Int) {
        val a = context.obtainStyledAttributes(statusIconStyle, R.styleable.StatusIcon)
        try {
            setStatusIconConfig(StatusIconConfig().apply {
                // Carries the current status over, so a new icon style does not change which
                // status is shown.
                status = statusIconConfig.status
                iconOk = a.getDrawable(R.styleable.StatusIcon_status_icon_ok)
                iconSent = a.getDrawable(R.styleable.StatusIcon_status_icon_sent)
                iconPending = a.getDrawable(R.styleable.StatusIcon_status_icon_pending)
                iconBroken = a.getDrawable(R.styleable.StatusIcon_status_icon_broken)
                iconError = a.getDrawable(R.styleable.StatusIcon_status_icon_error)
            })
        } finally {
            a.recycle()
        }
    }

    fun setStatusIconConfig(statusIcon: StatusIconConfig?) {
        // A null config falls back to defaults. The given config is kept and its status
        // overwritten with the current one.
        statusIconConfig = (statusIcon ?: StatusIconConfig()).also { it.status = statusIconConfig.status }
        showIcon()
    }

    /**
     * @param statusText shown in place of the time when given (e.g. for an element that could not be recovered).
     */
    fun setStatus(status: Int, statusText: String?) {
        statusIconConfig.status = status
        // A null statusText keeps whatever text is already shown.
        statusText?.let { text = it }
        showIcon()
    }

    fun clear() {
        text = ""
        statusIconConfig.status = 1
        showIcon()
    }

    private fun showIcon() {
        // With enableIcon off or no icon for the status, null is set, which removes any icon shown
        // before.
        val icon = statusIconConfig.icon?.takeIf { enableIcon }?.mutate()?.apply {
            // A size of 0 or less means the drawable's own size: width 0 with an intrinsic width
            // of 24 gives 24.
            val width = statusIconConfig.width.takeIf { it > 0 } ?: intrinsicWidth
            val height = statusIconConfig.height.takeIf { it > 0 } ?: intrinsicHeight
            setBounds(0, 0, width, height)
        }
        compoundDrawablePadding = statusIconConfig.margin
        // Only START puts the icon before the text; LEFT, END, RIGHT and CENTER put it after.
        if (alignment and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == Gravity.START) {
            setCompoundDrawablesRelative(icon, null, null, null)
        } else {
            setCompoundDrawablesRelative(null, null, icon, null)
        }
    }
}
