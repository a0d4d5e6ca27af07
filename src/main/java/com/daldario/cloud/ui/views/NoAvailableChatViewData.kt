/*
 * Holds label text, button text and an optional click handler for the button.
 */
package com.daldario.cloud.ui.views

import android.view.View

data class NoAvailableChatViewData(
    val labelText: String,
    val buttonText: String,
    val onButtonClicked: ((View) -> Unit)?
)
