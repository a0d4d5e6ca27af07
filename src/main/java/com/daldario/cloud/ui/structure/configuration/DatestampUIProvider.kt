/*
 * Supplies the chat's datestamp separator view and its settings: uiConfig takes its enabled flag
 * from the "DatestampDisplay" feature default and uses a friendly formatter built from the
 * context, while the replaceable factory inflates chat_header_view and pairs it with the
 * date_separator id through info.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.adapter.FriendlyDatestampFormatFactory

class DatestampUIProvider(
    context: Context
) : UIProvider<DatestampUIProvider.DatestampFactory, Unit, Unit>() {

    var uiConfig = DatestampConfig(
        UiConfigurations.FeaturesDefaults.isEnabled("DatestampDisplay"),
        FriendlyDatestampFormatFactory(context)
    )

    /**
     * Replace this to supply a different layout or view; Defaults keeps the interface's own info
     * and create bodies.
     */
    override var overrideFactory: DatestampFactory = DatestampFactory.Defaults()

    interface DatestampFactory : UIInfoFactory {

        override fun info() =
            ViewInfo(R.layout.chat_header_view, R.id.date_separator)

        // Inflates without attaching, so the caller adds the view itself; parent is passed so the
        // root gets matching layout params.
        fun create(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(info().layoutRes, parent, false)

        class Defaults : DatestampFactory
    }
}
