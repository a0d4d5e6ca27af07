/*
 * Declares what a chat input view exposes as a ChatComponent over ChatInputData: listeners, a send
 * callback, a permission-request hook that reports the grant through an optional callback, visual
 * config and an upload switch.
 */
package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import android.graphics.Rect
import com.daldario.cloud.ui.components.ChatComponent
import com.daldario.cloud.ui.structure.configuration.SendCmpUIProvider

public interface ChatInputViewProvider : ChatComponent<ChatInputData> {
    public var sendCmpFactory: SendCmpUIProvider.SendCmpUIProviderFactory?
    public var listener: AutocompleteListener?
    public var inputListener: InputViewListener?
    public var visibleRect: Rect?
    public var onSend: ((input: CharSequence) -> Unit)?
    public var requestPermissions: (permission: String, onResult: ((granted: Boolean) -> Unit)?) -> Unit
    public var uiConfig: AutocompleteViewUIConfig
    /**
     * Implementations that don't override this report no context.
     */
    public val vContext: Context?
        get() = null
    public var isUploadEnabled: Boolean
}
