package com.daldario.cloud.ui.views

import android.graphics.drawable.Drawable
import com.daldario.cloud.ui.components.ChatComponent

/**
 * A Chat UI SDK component with optional position, layout and styling setters.
 */
public interface PortableCmpAdapter<DATA> : ChatComponent<DATA> {

    /**
     * Gets and sets the position in the list.
     */
    public var positionInChat: Int get() = PositionInChat.Floating; set(value) = Unit

    /**
     * Sets the view's gravity.
     */
    @Suppress("unused", "UnusedParameter")
    public fun gravity(gravity: Int): Unit = Unit

    /**
     * Sets the view's layout gravity.
     */
    @Suppress("unused", "UnusedParameter")
    public fun layoutGravity(gravity: Int): Unit = Unit

    /**
     * Sets the background to the view.
     */
    @Suppress("unused", "UnusedParameter")
    public fun setBackground(background: Drawable?): Unit = Unit

    /**
     * Sets the view's padding.
     */
    @Suppress("unused", "UnusedParameter")
    public fun setPadding(left: Int, top: Int, right: Int, bottom: Int): Unit = Unit

    /**
     * Sets the view's margin.
     */
    @Suppress("unused", "UnusedParameter")
    public fun setMargin(left: Int, top: Int, right: Int, bottom: Int): Unit = Unit

    /**
     * Open class that keeps every default of this interface: the position stays -1 and the setters
     * do nothing. Subclass it to override only the members a component needs.
     */
    public open class Defaults<DATA> : PortableCmpAdapter<DATA>
}
