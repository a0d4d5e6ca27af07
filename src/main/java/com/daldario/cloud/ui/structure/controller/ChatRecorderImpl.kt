/*
 * Records chat elements into an optional ElementStorage while active, and serves them back sorted
 * by timestamp. start and stop only toggle the active flag, and onReceive, onRemove and onUpdate
 * write to storage only while it is set, so elements arriving before start or after stop are
 * dropped. elementStorage must be assigned from outside; while it is null, clear and the element
 * callbacks do nothing, fetch never calls back, and onFetch reports an empty list.
 */
package com.daldario.cloud.ui.structure.controller

import android.util.Log
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.ui.structure.elements.StorableChatElement
import com.daldario.cloud.ui.structure.history.HistoryCallback
import com.daldario.cloud.ui.structure.history.HistoryFetching

class ChatRecorderImpl : ChatRecorder {

    var active = false
    /**
     * Null until assigned from outside.
     */
    var elementStorage : ElementStorage<String, StorableChatElement>? = null

    override fun start(scope: StatementScope) {
        Log.d(ChatRecorderTag, "ChatRecorderImpl: start()")
        active = true
    }

    override fun stop() {
        Log.d(ChatRecorderTag, "ChatRecorderImpl: stop()")
        active = false
    }

    override fun clear() {
        Log.d(ChatRecorderTag, "ChatRecorderImpl: clear()")
        elementStorage?.clear()
    }

    override fun release() {
        Log.d(ChatRecorderTag, "ChatRecorderImpl: release()")
        // Stopping first means later callbacks are ignored, so storage stays empty after the
        // clear.
        stop()
        clear()
    }

    /**
     * Sorts newest first for Older and oldest first otherwise, then skips the first from items;
     * e.g. from=2 over five stored elements returns the last three in that order.
     */
    override fun onFetch(from: Int, direction: Int, callback: HistoryCallback?) {
        Log.e(ChatRecorderTag, "ChatRecorderImpl: onFetch() - Why am i getting this")
        callback?.onReady(
            from,
            direction,
            elementStorage?.getRange()?.run {
                // -1 means fetching backward, newest first
                if (direction == HistoryFetching.Older) {
                    sortedByDescending { it.timestamp }
                } else {
                    sortedBy { it.timestamp }
                }
            }?.let { it.subList(from, it.size) } ?: listOf()
        )
    }

    override fun <PARSER> fetch(parser: StorableElementParser<PARSER>, callback: (PARSER) -> Unit) {
        Log.d(ChatRecorderTag, "ChatRecorderImpl: fetch()")
        // Always hands the parser the elements oldest first.
        elementStorage?.getRange()?.sortedBy { it.timestamp }.apply {
            this?.run {
                callback(parser.parse(this))
            }
        }
    }

    override fun onReceive(items: List<StorableChatElement>) {
        Log.d(ChatRecorderTag, "ChatRecorderImpl: onReceive: active = ${active}")
        if (active) {
            // Keys each element by its id; a later element with the same id, in this batch or
            // already stored, overwrites the earlier one.
            elementStorage?.store(items.associateBy { it.id })
        }
    }

    override fun onRemove(id: String) {
        Log.d(ChatRecorderTag, "ChatRecorderImpl: onRemove: active = ${active}")
        if (active) {
            elementStorage?.remove(id)
        }
    }

    override fun onUpdate(id: String, item: StorableChatElement) {
        Log.d(ChatRecorderTag, "ChatRecorderImpl: onUpdate: active = ${active}")
        if (active) {
            elementStorage?.update(id, item)
        }
    }
}
