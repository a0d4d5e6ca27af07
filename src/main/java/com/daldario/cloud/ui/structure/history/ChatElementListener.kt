package com.daldario.cloud.ui.structure.history

import com.daldario.cloud.ui.structure.elements.StorableChatElement

/**
 * Interface to handle the incoming events relevant to the messages stream, such as [onReceive], [onRemove], [onUpdate],
 * or history manipulations like [intercept] and [onFetch].
 */
interface ChatElementListener : HistoryLoader, InterceptElement {
    /**
     * Every callback defaults to a no-op, so implementers override only the events they need.
     */
    fun onReceive(items: List<StorableChatElement>) {}
    fun onRemove(id: String) {}
    fun onUpdate(id: String, item: StorableChatElement) {}
    /**
     * Defaults is a ready-made listener with all no-op behaviour.
     */
    class Defaults : ChatElementListener
}
