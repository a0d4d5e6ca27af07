/*
 * Groups the UI providers for chat list elements. One timestamp provider is shared by the incoming
 * and outgoing element providers, while the system, divided system and upload providers get only
 * the context. The factory's default waitingProgressInfo points to the progress item layout, and
 * internal_getProgressViewHolder wraps a given view in a ProgressViewHolder.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.view.View
import androidx.annotation.UiThread
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.viewholder.ProgressViewHolder
import com.daldario.cloud.ui.viewholder.base.ChatComponentViewHolder

class ChatElementsUIProvider internal constructor(
    context: Context,
    private val datestampUIProvider: DatestampUIProvider = DatestampUIProvider(context),
    timestampUIProvider: TimestampUIProvider = TimestampUIProvider(context)
) : UIProvider<ChatElementsUIProvider.ChatElementsFactory, Unit, Unit>() {

    interface ChatElementsFactory {
        @UiThread
        fun waitingProgressInfo(): ViewInfo {
            return ViewInfo(R.layout.progress_item_viewholder)
        }

        class Defaults : ChatElementsFactory
    }

    fun internal_getProgressViewHolder(
        view: View,
    ): ChatComponentViewHolder {
        return with(view) {
            ProgressViewHolder(this)
        }

    }

    /**
     * Property initializers can read constructor parameters, so timestampUIProvider is usable here
     * even though it is not stored as a field.
     */
    val incomingUIProvider = IncomingElementUIProvider(context, timestampUIProvider)
    val outgoingUIProvider = OutgoingElementUIProvider(context, timestampUIProvider)
    val systemUIProvider = SystemElementUIProvider(context)
    val dividedSystemUIProvider = DividedSystemElementUIProvider(context)
    val uploadUIProvider = UploadElementUIProvider(context)

    override var overrideFactory: ChatElementsFactory = ChatElementsFactory.Defaults()

    fun internal_getDatestampUIProvider(): DatestampUIProvider {
        return datestampUIProvider
    }
}
