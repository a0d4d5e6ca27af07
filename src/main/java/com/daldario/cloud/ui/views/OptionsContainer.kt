package com.daldario.cloud.ui.views

import com.daldario.cloud.ui.views.adapters.ViewContainer

/**
 * A View (a container) that hold a set of options/suggestions for the user.
 */
public interface OptionsContainer<T>: ViewContainer {
    /**
     * Add data to the container.
     * @param dataItems Items to display.
     */
    public fun setItems(dataItems: List<T>?) {}

    /**
     * Notifies that data items have changed.
     */
    public fun notifyChanges() {}

    /**
     * The Chat UI SDK implementation will notify you when one of the options have been selected.
     * @param listener Listener notified on option selection.
     */
    public fun setOptionActionListener(listener: OptionActionListener) {}
}
