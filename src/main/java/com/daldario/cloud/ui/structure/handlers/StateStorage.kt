/*
 * In-memory map of chat state values, keyed by strings and shared by the handler's methods.
 */
package com.daldario.cloud.ui.structure.handlers

import android.util.Log

internal class StateStorage {

    private val storage = mutableMapOf<String, Any?>()

    /**
     * Returns the stored value with an unchecked cast; if absent, stores and returns `o`, and a
     * null `o` stores nothing.
     */
    fun <T : Any> get(key: String, o: T? = null) = storage[key] ?.let {
        @Suppress("UNCHECKED_CAST")
        it as T
    } ?: o?. also {
        storage[key] = it
    }

    fun remove(key: String) {
        storage.remove(key)
    }

    fun add(key: String, value: Any) {
        Log.v("storage", "storing $key, $value")
        storage[key] = value
    }

    fun clear() = storage.clear()

    /**
     * Compares with equals, and a missing key gives false.
     */
    fun matchesAny(key: String, vararg others: Any) = storage[key]?.let { others.contains(it) } ?: false

}
