/*
 * Provides the view shown when no chat is available: the default factory creates a
 * NoAvailableChatView through the interface's body and attaches this provider's one
 * noAvailableChatConfig instance to it.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context

import com.daldario.cloud.ui.views.NoAvailableChatView
import com.daldario.cloud.ui.views.NoAvailableChatViewProvider

class NoAvailableChatUIProvider : UIProvider<NoAvailableChatUIProvider.NoAvailableChatUIProviderFactory, Unit, Unit>() {

    val noAvailableChatConfig = NoAvailableChatConfig()

    override var overrideFactory: NoAvailableChatUIProviderFactory = object : NoAvailableChatUIProviderFactory {
        override fun create(context: Context): NoAvailableChatViewProvider {
            // If overrideFactory is replaced, this step goes with it, and the shared config is no
            // longer assigned unless the replacement sets it.
            return super.create(context).apply {
                this.uiConfig = noAvailableChatConfig
            }
        }
    }

    interface NoAvailableChatUIProviderFactory {
        fun create(context: Context): NoAvailableChatViewProvider {
            return NoAvailableChatView(context)
        }
    }

}
