/*
 * Mutable chatbar state, where merge copies in only the non-null fields of another instance.
 */
package com.daldario.cloud.ui.components

import android.graphics.drawable.Drawable

class ChatbarData {
    var agentDrawable: Drawable? = null
    var agentImageUrl: String? = null
    var agentText: String? = null
    var endChatText: String? = null
    var onEndChat: (() -> Unit)? = null
    var onUserTranscript: (() -> Unit)? = null
    /**
     * A null can never clear a field: merging {agentText="Hi"} into {agentText="Bye",
     * endChatText="End"} yields agentText "Hi" and keeps "End".
     */
    fun merge(data: ChatbarData) {
        data.agentDrawable?.also { agentDrawable = it }
        data.agentImageUrl?.also { agentImageUrl = it }
        data.agentText?.also { agentText = it }
        data.endChatText?.also { endChatText = it }
        data.onEndChat?.also { onEndChat = it }
        data.onUserTranscript?.also { onUserTranscript = it }
    }
}
