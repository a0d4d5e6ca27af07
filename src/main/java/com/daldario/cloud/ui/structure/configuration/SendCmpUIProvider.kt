/*
 * Builds the send component: overrideFactory creates a SendView through the interface's default
 * create, then hands it the provider's current uiConfig.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import com.daldario.cloud.ui.components.InputControllersHandler
import com.daldario.cloud.ui.components.SendUIConfig
import com.daldario.cloud.ui.views.SendView

class SendCmpUIProvider(context: Context) : UIProvider<SendCmpUIProvider.SendCmpUIProviderFactory, Unit, Unit>() {

    var uiConfig: SendUIConfig = SendUIConfig(context)

    override var overrideFactory: SendCmpUIProviderFactory = object : SendCmpUIProviderFactory {

        // super.create is the interface default; a replacement factory that does not override
        // create gets a SendView without setUIConfig. uiConfig is read on each call, so assigning
        // a new one affects only views created afterwards.
        override fun create(context: Context): InputControllersHandler = super.create(context).apply {
            setUIConfig(this@SendCmpUIProvider.uiConfig)
        }
    }

    interface SendCmpUIProviderFactory {
        fun create(context: Context): InputControllersHandler = SendView(context)
    }
}
