/*
 * Supplies the bottom button view. The default overrideFactory builds a ChatBottomButtonView
 * through the interface's default create and attaches the shared customViewConfig as its uiConfig,
 * so settings changed on customViewConfig reach the views made by that factory.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import androidx.annotation.UiThread
import com.daldario.cloud.ui.views.ChatBottomButtonView
import com.daldario.cloud.ui.views.ChatBottomButtonViewProvider

class ChatBottomButtonUIProvider internal constructor() :
    UIProvider<ChatBottomButtonUIProvider.CustomViewUIProviderFactory, Unit, Unit>() {
    interface CustomViewUIProviderFactory {
        @UiThread
        fun create(context: Context): ChatBottomButtonViewProvider {
            return ChatBottomButtonView(context)
        }
    }

    val customViewConfig = CustomViewConfig()
    /**
     * A replacement factory skips this step unless it sets uiConfig itself.
     */
    override var overrideFactory: CustomViewUIProviderFactory =
        object : CustomViewUIProviderFactory {
            override fun create(context: Context): ChatBottomButtonViewProvider {
                return super.create(context).also {
                    it.uiConfig = customViewConfig
                }
            }
        }

}
