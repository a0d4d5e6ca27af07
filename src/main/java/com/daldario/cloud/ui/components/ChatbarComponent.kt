/*
 * A chatbar component that forwards view calls to the provider it delegates to. On update, it also
 * fetches the agent image, so the provider receives the bitmap as a drawable in a separate
 * ChatbarData.
 */
package com.daldario.cloud.ui.components

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import com.daldario.cloud.core.utils.data.DataManager
import com.daldario.cloud.core.utils.network.HttpRequest
import com.daldario.cloud.ui.views.ChatbarCmpAdapter

class ChatbarComponent(
    val context: Context,
    private val chatBarViewProvider: ChatbarViewProvider,
) : ChatbarCmpAdapter by chatBarViewProvider {

    override fun update(data: ChatbarData) {
        // An empty URL becomes null, so "" skips the download just like a missing URL.
        val url = data.agentImageUrl?.ifEmpty { null }
        if (url != null) {
            DataManager.instance.downloadImage(HttpRequest(url, url, null, true)) { response ->
                val data2 = ChatbarData().also { data2 ->
                    response?.data?.also { bmp ->
                        data2.agentDrawable = BitmapDrawable(context.resources, bmp)
                    } ?: run {
                        if (response?.error != null) {
                            Log.e("Chatbar", "image download error")
                        }

                    }
                }
                chatBarViewProvider.updateData(data2)
            }
        }

        chatBarViewProvider.updateData(data)
    }

    override fun clear() {
        chatBarViewProvider.clear()
    }

    interface ChatbarViewProvider : ChatbarCmpAdapter {
        fun updateData(chatBarData: ChatbarData) {}

        class Defaults : ChatbarViewProvider
    }

}
