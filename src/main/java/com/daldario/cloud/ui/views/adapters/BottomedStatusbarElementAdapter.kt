/*
 * Adapts a nullable TextView that holds message text, and passes every status, timestamp and
 * statusbar call unchanged to the supplied StatusbarAdapter. In init, the view's starting size,
 * color and typeface become the default text style. Any later change to either style field
 * reapplies both styles to the view through setStyleConfig. Each TextView operation does nothing
 * when textView is null.
 */
package com.daldario.cloud.ui.views.adapters

import android.graphics.drawable.Drawable
import android.text.method.MovementMethod
import android.view.ViewGroup
import android.widget.TextView

import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.utils.setStyleConfig
import com.daldario.cloud.ui.views.StatusIconConfig

/**
 * Both constructor properties are mutable, and assigning a new textView later neither recaptures
 * the defaults nor reapplies the styles.
 */
internal class BottomedStatusbarElementAdapter(var textView: TextView?, var statusbarAdapter: StatusbarAdapter) :
    ElementContentAdapter {

    /**
     * Property initializers write the backing field directly, so this setter, and with it
     * setChatTextStyle, first runs from init.
     */
    private var defaultTextStyle = StyleConfig.empty()
        set(value) {
            field = value
            setChatTextStyle()
        }

    var textStyle = StyleConfig.empty()
        set(value) {
            field = value
            setChatTextStyle()
        }

    override var adaptSelectableText: Boolean = true

    /**
     * Selectability is reapplied from adaptSelectableText on every assignment, which matters after
     * clear has turned it off. SPANNABLE keeps the stored text as a Spannable.
     */
    override var text: CharSequence?
        get() = textView?.text
        set(value) {
            textView?.run {
                this.setTextIsSelectable(adaptSelectableText)
                return@run setText(value, TextView.BufferType.SPANNABLE)
            }
        }

    override var textBackground: Drawable?
        get() = textView?.background
        set(value) {
            textView?.let {
                return@let it.setBackground(value)

            }
        }


    /**
     * This block must stay below the textStyle declaration, because the setter calls
     * setChatTextStyle, which reads textStyle, and initialization runs in declaration order. A
     * null textView gives a StyleConfig of three nulls.
     */
    init {
        defaultTextStyle = StyleConfig(textView?.textSize?.toInt(), textView?.currentTextColor, textView?.typeface)
    }

    override var time: Long
        get() = statusbarAdapter.time
        set(value) {
            statusbarAdapter.time = value
        }

    override fun setTextAlignment(alignment: Int) {
        textView?.let {
            return@let it.setGravity(alignment)
        }
    }

    /**
     * Margins apply only when the current layout params are MarginLayoutParams. Any other params
     * type, or a null view, makes this a no-op.
     */
    override fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        textView?.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) return@let it
            return@let null
        }?.run {
            return@run setMargins(left, top, right, bottom)
        }
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        textView?.run {
            return@run setPadding(left, top, right, bottom)
        }
    }

    override fun setStatusbarAlignment(alignment: Int) {
        statusbarAdapter.setStatusbarAlignment(alignment)
    }

    // Only the horizontal margins are forwarded to the statusbar.
    override fun setStatusMargins(left: Int, top: Int, right: Int, bottom: Int) {
        statusbarAdapter.setMargins(left, right)
    }

    override fun setMovementMethod(movement: MovementMethod?) {
        textView?.let {
            return@let it.setMovementMethod(movement)
        }
    }

    override fun enableStatusbar(enable: Boolean) {
        statusbarAdapter.enableStatusbar(enable)
    }

    override fun enableStatus(enable: Boolean) {
        statusbarAdapter.enableStatus(enable)
    }
    override fun enableTimestamp(enable: Boolean) {
        statusbarAdapter.enableTimestamp(enable)
    }

    override fun setStatusIconConfig(statusIcon: StatusIconConfig?) {
        statusbarAdapter.setStatusIconConfig(statusIcon)
    }

    override fun setStatusTextStyle(textStyle: StyleConfig) {
        statusbarAdapter.setStatusTextStyle(textStyle)
    }

    override fun setStatusIconConfig(statusIconStyle: Int) {
        statusbarAdapter.setStatusIconConfig(statusIconStyle)
    }

    override fun setStatus(status: Int, statusText: String?) {
        statusbarAdapter.setStatus(status, statusText)
    }


    override fun setDefaultTimestampStyle(defaultTimestampStyle: TimestampStyle) {
        statusbarAdapter.setDefaultTimestampStyle(defaultTimestampStyle)
    }

    override fun setTimestampStyle(timestampStyle: TimestampStyle) {
        statusbarAdapter.setTimestampStyle(timestampStyle)
    }

    /**
     * The timestamp default is always forwarded, but an empty text style is ignored. For example,
     * setDefaultStyle(StyleConfig.empty(), ts) keeps the style captured from the view in init.
     */
    override fun setDefaultStyle(defaultTextStyle: StyleConfig, defaultTimestampStyle: TimestampStyle) {
        statusbarAdapter.setDefaultTimestampStyle(defaultTimestampStyle)
        defaultTextStyle.takeIf { it.isEmpty().not() }?.apply { this@BottomedStatusbarElementAdapter.defaultTextStyle = this }
    }

    /**
     * The same rule applies as in setDefaultStyle: passing an empty StyleConfig leaves the
     * previous textStyle in place instead of resetting it.
     */
    override fun setStyle(textStyle: StyleConfig, timestampStyle: TimestampStyle) {
        statusbarAdapter.setTimestampStyle(timestampStyle)
        textStyle.takeIf { it.isEmpty().not() }?.apply { this@BottomedStatusbarElementAdapter.textStyle = this }
    }

    private fun setChatTextStyle() {
        textView?.let { it.setStyleConfig(textStyle, defaultTextStyle) }
    }

    override fun setLinkTextColor(color: Int) {
        textView?.let {
            it.setLinkTextColor(color)
        }
    }

    /**
     * Text and selection are reset, but neither style field is. forceLayout marks this view for
     * relayout, and requestLayout schedules a layout pass up the hierarchy.
     */
    override fun clear() {
        textView?.run {
            setText("")
            setTextIsSelectable(false)
            forceLayout()
            requestLayout()
        }
        statusbarAdapter.clear()
    }
}
