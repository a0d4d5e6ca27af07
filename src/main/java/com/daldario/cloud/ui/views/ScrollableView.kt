package com.daldario.cloud.ui.views

/**
 * Base Interface for any scrollable View
 */
interface ScrollableView {
    /**
     * Scroll to top
     */
    fun scrollToStart()
    /**
     * Scroll to Bottom
     */
    fun scrollToEnd()
}
