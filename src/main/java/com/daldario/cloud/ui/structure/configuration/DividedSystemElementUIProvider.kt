/*
 * Builds view holders for divided system messages. A single SystemMessageConfig is prepared once
 * from resources: a background drawable, text size and color, and horizontal centering. Each call
 * to internal_getSystemViewHolder hands a clone of that config to the replaceable factory. The
 * default factory creates a DividedSystemMessageView carrying that config. The resulting adapter
 * is then wrapped, together with the given controller, in a DividedSystemMessageViewHolder.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.view.Gravity

import androidx.core.content.ContextCompat

import com.daldario.cloud.core.utils.dp
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.viewholder.DividedSystemMessageViewHolder
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.DividedSystemMessageView

class DividedSystemElementUIProvider(
    context: Context
) : UIProvider<DividedSystemElementUIProvider.SystemFactory, SystemMessageAdapter, Unit>() {

    val systemMessageConfig = SystemMessageConfig().apply {
        // mutate gives this drawable its own state, so changes made through it don't show up in
        // other drawables loaded from the same resource.
        uiBackground = ContextCompat.getDrawable(context, R.drawable.system_back)?.mutate()
        styleConfig = StyleConfig(
            size = context.resources.getDimensionPixelSize(R.dimen.system_message_text_size).dp,
            color = ContextCompat.getColor(context, R.color.colorTextLight)
        )
        alignment = Gravity.CENTER_HORIZONTAL
    }

    override var overrideFactory: SystemFactory = SystemFactory.Defaults()

    fun internal_getSystemViewHolder(context: Context, controller: UIElementController): ChatElementViewHolder {

        // Passing a clone rather than systemMessageConfig itself means assignments a view makes to
        // its config object don't land on the shared template.
        return DividedSystemMessageViewHolder(
            overrideFactory.create(context, systemMessageConfig.clone() as SystemMessageConfig),
            controller
        )
    }

    interface SystemFactory {
        /**
         * A replacement factory receives the already cloned config and decides how to apply it;
         * the default simply assigns it to a new view.
         */
        fun create(context: Context, systemMessageConfig: SystemMessageConfig): SystemMessageAdapter = DividedSystemMessageView(context).also {
            it.uiConfig = systemMessageConfig
        }

        class Defaults : SystemFactory
    }

}
