/*
 * Configures the chat's fast-scroll button: uiConfig starts enabled with a delta of 3, and the
 * replaceable factory inflates the scroll_button layout unattached, pairing it with the
 * scrollDownFb id through info.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.daldario.cloud.ui.R

class FastScrollUIProvider : UIProvider<FastScrollUIProvider.ChatFastScrollFactory, Unit, Unit>() {
    var uiConfig = ChatFastScrollConfig(true).apply {
        enabled = true
        delta = 3
    }

    /**
     * Swap this to supply a different layout or view; Defaults uses the interface's own bodies.
     */
    override var overrideFactory: ChatFastScrollFactory = ChatFastScrollFactory.Defaults()

    interface ChatFastScrollFactory : UIInfoFactory {

        override fun info() =
            ViewInfo(R.layout.scroll_button, R.id.scrollDownFb)

        fun create(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(info().layoutRes, parent, false)

        class Defaults : ChatFastScrollFactory
    }
}
