/*
 * Maps the component operations onto stripContainer, which a subclass must assign before any of
 * them is called, because reading an unassigned lateinit property throws. gravity acts only when
 * the container is a LinearLayout, and layoutGravity only when the container's layout params are
 * FrameLayout or LinearLayout params. Any other case is ignored silently.
 */
package com.daldario.cloud.ui.views

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.daldario.cloud.ui.structure.CmpEvent

/**
 * A text component shown as a strip across the chat, built in [stripContainer]; its events go to [eventListener].
 */
abstract class StripView<V : ViewGroup, T> : FloatingTextCmpAdapter<T> {

    lateinit var stripContainer: V

    var eventListener: ((String, CmpEvent) -> Unit)? = null

    override val view: View
        get() = stripContainer

    override fun setListener(listener: ((key: String, event: CmpEvent) -> Unit)?) {
        eventListener = listener
    }

    override fun gravity(gravity: Int) {
        (stripContainer as? LinearLayout)?.gravity = gravity
    }

    /**
     * Null params, or params of any other layout type, fall through the when and are left
     * unchanged.
     */
    override fun layoutGravity(gravity: Int) {
        when (val params = stripContainer.layoutParams) {
            is FrameLayout.LayoutParams -> params.gravity = gravity
            is LinearLayout.LayoutParams -> params.gravity = gravity
        }
    }

    override fun locateOnTop() {
        // Sets only the vertical flag, which replaces any horizontal layout gravity set before.
        layoutGravity(Gravity.TOP)
    }

    override fun setBackground(background: Drawable?) {
        stripContainer.background = background
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        stripContainer.setPadding(left, top, right, bottom)
    }

    override fun setMargin(left: Int, top: Int, right: Int, bottom: Int) {
        (stripContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(left, top, right, bottom)
    }

    override fun enable(enable: Boolean) {
        // Uses GONE rather than INVISIBLE, so a disabled strip takes no room in the layout.
        stripContainer.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun clear() {
        // Only the listener is dropped; the container keeps its background, padding and
        // visibility.
        eventListener = null
    }
}
