package com.daldario.cloud.ui.views

import android.content.Context
import android.view.LayoutInflater
import com.daldario.cloud.ui.databinding.DividedSystemMessageViewBinding

/**
 * A system message between two divider lines (layout divided_system_message_view).
 */
class DividedSystemMessageView(context: Context) : SystemMessageView(context, {
    /**
     * Horizontal so the dividers sit on both sides of the message.
     */
    it.orientation = HORIZONTAL
    /**
     * Inflated into the container itself; the lambda's result, the systemMessage view, is handed
     * to SystemMessageView.
     */
    DividedSystemMessageViewBinding.inflate(LayoutInflater.from(context), it).systemMessage
})
