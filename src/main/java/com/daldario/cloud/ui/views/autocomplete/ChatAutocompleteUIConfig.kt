package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * The UI configuration of the chat input: that of its field plus the margin and padding (left, top, right, bottom)
 * of the input, its upload button and the background shown while no suggestions are open.
 */
open class ChatAutocompleteUIConfig : CustomedAutocompleteUIConfig {

    var margin: IntArray = intArrayOf(0, 0, 0, 0)
    var padding: IntArray = intArrayOf(0, 0, 0, 0)
    var uploadImage: Drawable? = null
    var showUpload: Boolean = true
    var noPopupBackground: Drawable? = null

    constructor(context: Context) : super(context)

    constructor(uiConfig: ChatAutocompleteUIConfig) : super(uiConfig) {
        // The arrays are shared with the source config, not copied, so changing an element changes
        // both configs.
        margin = uiConfig.margin
        padding = uiConfig.padding
        uploadImage = uiConfig.uploadImage
        showUpload = uiConfig.showUpload
        noPopupBackground = uiConfig.noPopupBackground
        conversationFragmentHeight = uiConfig.conversationFragmentHeight
    }
}
