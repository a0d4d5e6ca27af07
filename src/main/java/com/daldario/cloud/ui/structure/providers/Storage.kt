/*
 * Cache of suggestion lists keyed by phrase; the defaults store nothing and report misses.
 */
package com.daldario.cloud.ui.structure.providers

import android.text.Spannable

/**
 * Caching interface.
 */
interface Storage {
    val isEmpty: Boolean

    fun store(phrase: String, suggestions: List<Spannable>) {}
    fun get(phrase: String): List<Spannable>? = null
    fun clear() {}
}
