/*
 * Builds the chat input view and the style it gets. A maintainer can replace overrideFactory; the
 * default one calls the interface's default create to get a ChatAutocompleteView, then changes
 * this provider's shared uiConfig in place. It then merges that config with the send component's
 * config into one ChatInputUIConfig and assigns it on the new view.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context

import androidx.core.content.ContextCompat

import com.daldario.cloud.core.utils.px
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.views.autocomplete.ChatAutocompleteUIConfig
import com.daldario.cloud.ui.views.autocomplete.ChatAutocompleteView
import com.daldario.cloud.ui.views.autocomplete.ChatInputUIConfig
import com.daldario.cloud.ui.views.autocomplete.ChatInputViewProvider

class ChatInputUIProvider(context: Context) : UIProvider<ChatInputUIProvider.ChatInputUIProviderFactory, Unit, Unit>() {
    var uiConfig = ChatAutocompleteUIConfig(context)
    val sendCmpUIProvider: SendCmpUIProvider = SendCmpUIProvider(context)
    override var overrideFactory: ChatInputUIProviderFactory = object : ChatInputUIProviderFactory {
        override fun create(context: Context): ChatInputViewProvider {
            return super.create(context).apply {
                // Runs on every create call, so any margin or padding set on uiConfig beforehand
                // is replaced by zero margin and 8px padding on all four sides.
                with(this@ChatInputUIProvider.uiConfig) {
                    margin = intArrayOf(0, 0, 0, 0)
                    padding = intArrayOf(8.px, 8.px, 8.px, 8.px)


                    // If the drawable cannot be resolved, uploadImage keeps its earlier value.
                    ContextCompat.getDrawable(context, R.drawable.attach_2)?.let {
                        uploadImage = it
                    }
                }
                val forSet = ChatInputUIConfig(
                        this@ChatInputUIProvider.uiConfig,
                        this@ChatInputUIProvider.sendCmpUIProvider.uiConfig
                ).apply {
                    // The height is copied by value when create runs, so later changes to the
                    // provider's config do not reach this view.
                    conversationFragmentHeight = this@ChatInputUIProvider.uiConfig.conversationFragmentHeight
                    ContextCompat.getDrawable(context, R.drawable.user_input_background_2)?.let { result ->
                        noPopupBackground = result
                    }
                    ContextCompat.getDrawable(context, R.drawable.autocomplete_background)?.let { result ->
                        textViewBackground = result
                    }
                }
                // Inside this apply, an unqualified uiConfig resolves to the created view's member
                // before this provider's, if the view declares one.
                uiConfig = forSet
            }
        }
    }

    interface ChatInputUIProviderFactory {

        fun create(context: Context): ChatInputViewProvider {
            return ChatAutocompleteView(context)
        }
    }
}
