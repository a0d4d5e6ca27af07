/*
 * Holds the label text and click callback for a chat bottom button.
 */
package com.daldario.cloud.ui.views

data class ChatBottomButtonViewData(
    var buttonText: String,
    var onButtonClicked: () -> Unit
)
