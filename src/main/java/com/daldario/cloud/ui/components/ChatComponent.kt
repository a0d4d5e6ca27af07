/*
 * Base UI component contract, typed by the data given to update; every member defaults to a no-op
 * or null, so Defaults does nothing.
 */
package com.daldario.cloud.ui.components

import android.view.View
import com.daldario.cloud.core.utils.DispatchContinuation
import com.daldario.cloud.core.utils.Notifiable
import com.daldario.cloud.ui.structure.CmpEvent

interface ChatComponent<DATA> {

    /**
     * Root view of this component, if applicable
     */
    val view: View?
        get() = null

    fun setListener(listener: ((key: String, event: CmpEvent) -> Unit)? = null) {}

    /**
     * The default setter discards the value and the getter returns null, so assigning has no
     * effect unless overridden.
     */
    var noticeDispatcher: DispatchContinuation?
        get() = null
        set(continuationHandler) {}

    fun getNotifier(): Notifiable? {
        return null
    }

    fun update(data: DATA) {}
    fun clear() {}
    fun enable(enable: Boolean) {}
    fun pause() {}

    class Defaults<DATA> : ChatComponent<DATA>
}
