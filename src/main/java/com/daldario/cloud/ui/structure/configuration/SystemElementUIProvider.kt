/*
 * Creates view holders for system messages. Two SystemMessageConfig templates, one for ordinary
 * and one for removable messages, start with the same background, text style and centered
 * alignment. internal_getSystemViewHolder picks a template by element type, clones it and passes
 * the copy to overrideFactory to build the view. Because each view gets its own clone, later
 * changes to a template reach only views created afterwards, and views never share a config.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.daldario.cloud.core.utils.dp
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.viewholder.SystemMessageViewHolder
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.SystemMessageView

class SystemElementUIProvider(context: Context) : UIProvider<SystemElementUIProvider.SystemFactory, SystemMessageAdapter, Unit>() {

    val systemMessageConfig: SystemMessageConfig = SystemMessageConfig().apply {
        // mutate() gives the template its own drawable state, so changing it does not affect other
        // drawables loaded from the same resource.
        uiBackground = ContextCompat.getDrawable(context, R.drawable.system_back)?.mutate()
        // Text size is read as pixels and converted with dp, so the stored size is in dp units.
        styleConfig = StyleConfig(context.resources.getDimensionPixelSize(R.dimen.system_message_text_size).dp,
            ContextCompat.getColor(context, R.color.colorTextLight))
        alignment = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Starts identical to systemMessageConfig but is a separate object, so each can be changed
     * without touching the other.
     */
    val removableMessageConfig: SystemMessageConfig = SystemMessageConfig().apply {
        uiBackground = ContextCompat.getDrawable(context, R.drawable.system_back)?.mutate()
        styleConfig = StyleConfig(context.resources.getDimensionPixelSize(R.dimen.system_message_text_size).dp,
            ContextCompat.getColor(context, R.color.colorTextLight))
        alignment = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Defaults keeps the interface's create, which builds a SystemMessageView and assigns it the
     * given config.
     */
    override var overrideFactory: SystemFactory = SystemFactory.Defaults()

    /**
     * Any type other than RemovableSystemMessageElement, including the default, gets a clone of
     * systemMessageConfig. The result wraps the factory's view together with controller.
     */
    fun internal_getSystemViewHolder(
        context: Context,
        type: Int = ChatElement.SystemMessageElement,
        controller: UIElementController
    ): ChatElementViewHolder {
        // type 8 marks a removable system message
        return if (type == ChatElement.RemovableSystemMessageElement) {
            SystemMessageViewHolder(overrideFactory.create(context, removableMessageConfig.clone() as SystemMessageConfig), controller)
        } else {
            SystemMessageViewHolder(overrideFactory.create(context, systemMessageConfig.clone() as SystemMessageConfig), controller)
        }
    }

    interface SystemFactory {

        fun create(context: Context, systemMessageConfig: SystemMessageConfig): SystemMessageAdapter {
            return SystemMessageView(context).apply { uiConfig = systemMessageConfig }
        }

        class Defaults : SystemFactory
    }
}
