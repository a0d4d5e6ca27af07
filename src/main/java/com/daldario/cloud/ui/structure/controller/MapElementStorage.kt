/*
 * Keeps chat elements in memory, keyed by id, as an ElementStorage for the recorder. Every
 * operation locks on the map itself, so reads and writes are serialized even though the map is
 * already concurrent. update is the same as store and overwrites any element with that id.
 * getRange copies the values, whose order follows the hash map rather than insertion or timestamp,
 * which is why ChatRecorderImpl sorts the result by timestamp.
 */
package com.daldario.cloud.ui.structure.controller

import android.util.Log
import com.daldario.cloud.ui.structure.elements.StorableChatElement
import java.util.concurrent.ConcurrentHashMap

class MapElementStorage : ElementStorage<String, StorableChatElement> {

    private val map = ConcurrentHashMap<String, StorableChatElement>()

    override fun store(id: String, element: StorableChatElement) {
        Log.d(ChatRecorderTag, "MapElementStorage: store(id, element)")
        synchronized(map) {
            map[id] = element
        }
    }

    override fun store(elements: Map<String, StorableChatElement>) {
        Log.d(ChatRecorderTag, "MapElementStorage: store(elementsMap)")
        synchronized(map) {
            map.putAll(elements)
        }
    }

    override fun update(id: String, element: StorableChatElement) {
        Log.d(ChatRecorderTag, "MapElementStorage: update()")
        store(id, element)
    }

    override fun get(id: String): StorableChatElement? {
        Log.d(ChatRecorderTag, "MapElementStorage: store()")
        var item: StorableChatElement? = null
         synchronized(map) {
            item = map[id]
        }
        return item
    }

    override fun getRange(start: Int, end: Int): List<StorableChatElement> {
        Log.d(ChatRecorderTag, "MapElementStorage: getRange(): start=${start}, end=${end}")
        var items = emptyList<StorableChatElement>()
        synchronized(map) {
            items = map.values.toList()
            // A negative end means up to the last element; e.g. start=0, end=-1 over four items
            // gives toIndex=4.
            val toIndex = if (end < 0) items.size else end
            // out of bounds ranges return all elements
            if (start > toIndex || items.size < toIndex || start < 0) {
                // Returns the full copy when the range is invalid, e.g. start=3 with end=2,
                // instead of throwing from subList.
                return@synchronized
            }

            items = items.subList(start, toIndex)
        }
        return items
    }

    override fun remove(id: String) {
        Log.d(ChatRecorderTag, "MapElementStorage: remove()")
        synchronized(map) {
            map.remove(id)
        }
    }

    override fun clear() {
        synchronized(map) {
            map.clear()
        }
    }
}
