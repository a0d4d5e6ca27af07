package com.daldario.cloud.ui.structure.history

/**
 * Provides possibility to manipulate the messages list loading.
 */
interface HistoryLoader {
    /**
     * Called when the messages window appears on screen. The loaded list of the items must be provided in the [callback]. It should never pass `NULL` as `callback`
     * parameter when callling [onReady], but instead pass an empty list instead to indicate there's no history left in the current direction OR old history order
     * values to indicate that fetching is not supported by the implementation.
     * @param from - last/first text message. The loaded list must be extendable by adding elements to the beginning or end, depending on the request direction.
     * @param direction - [Older] or [Newer] depending on the direction of needed items to be loaded.
     * @param callback if no more history left for the requested direction, the list of [StorableChatElement] must be empty. Should never pass `NULL` into this
     * parameter, but pass empty list instead - as this is the way to notify that history loading is finished or not available.
     * @see StorableChatElement
     */
    fun onFetch(from: Int, @HistoryFetching.FetchDirection direction: Int = HistoryFetching.Older, callback: HistoryCallback?) {
        //not supported here, redirect manipulations onto callback if provided
        callback?.onReady(0, direction, listOf()) // not supported
    }
}
