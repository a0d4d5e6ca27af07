/*
 * Keeps suggestion lists in a concurrent map keyed by exact phrase, serving AutocompleteProvider's
 * cache lookups.
 */
package com.daldario.cloud.ui.structure.providers

import android.text.Spannable
import java.util.concurrent.ConcurrentHashMap

/**
 * Simple storage implementation. Use it as default storage.
 */
class SuggestionsStorage : Storage {
    private val map: ConcurrentHashMap<String, List<Spannable>> = ConcurrentHashMap()
    /**
     * get and clear both lock on this object, so a lookup never overlaps a clear.
     */
    private val syncAid = Object()
    override fun store(phrase: String, suggestions: List<Spannable>) {
        // Storing a phrase again replaces its earlier list.
        map[phrase] = suggestions
    }

    override fun clear() {
        synchronized(syncAid) {
            map.clear()
        }
    }

    override fun get(phrase: String): List<Spannable>? {
        synchronized(syncAid) {
            return map[phrase]
        }
    }

    override val isEmpty: Boolean
        get() = map.isEmpty()

}
