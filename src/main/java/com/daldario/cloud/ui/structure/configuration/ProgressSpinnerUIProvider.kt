/*
 * Creates progress spinner views whose uiConfig is this provider's single progressSpinnerConfig,
 * so every spinner from the default factory shares that one config object.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import com.daldario.cloud.ui.views.ProgressSpinnerView
import com.daldario.cloud.ui.views.ProgressSpinnerViewProvider

class ProgressSpinnerUIProvider : UIProvider<ProgressSpinnerUIProvider.ProgressSpinnerUIProviderFactory, Unit, Unit>()  {

    val progressSpinnerConfig = ProgressSpinnerConfig()

    override var overrideFactory: ProgressSpinnerUIProviderFactory = object: ProgressSpinnerUIProviderFactory{
        override fun create(context: Context): ProgressSpinnerViewProvider {
            // super.create is the interface's default, which builds a ProgressSpinnerView; its
            // config is then replaced before returning.
            val progressSpinner = super.create(context)
            progressSpinner.uiConfig = progressSpinnerConfig
            return progressSpinner

        }
    }

    interface ProgressSpinnerUIProviderFactory {
        /**
         * Implementations that don't override create still get a plain ProgressSpinnerView.
         */
        fun create(context: Context): ProgressSpinnerViewProvider = ProgressSpinnerView(context)
    }

}
