package com.peltatia.android.common

import android.text.SpannableStringBuilder

/** The item all entries share, or null when they differ or there are none. */
fun <T> List<T>.getCommonItem(): T? = distinct().singleOrNull()

/** The first position after [start] (going round to the beginning, [start] last) that passes. */
fun IntRange.cyclicFind(start: Int, predicate: (Int) -> Boolean): Int? =
    (start + 1..last).plus(first..start).firstOrNull(predicate)

/** The index of the first item after [element] (going round) that passes; -1 if none does. */
fun <T> Sequence<T>.cyclicIndexOf(element: T, predicate: (T) -> Boolean): Int {
    // The sequence is read once into a list, so it may be one that cannot be iterated twice.
    val items = toList()
    val start = items.indexOf(element)
    // With [a, b, c] and element b, the order checked is c, a, b. An element not present gives
    // start -1, so the search runs from the first item. An empty sequence gives -1.
    return items.indices.map { (start + 1 + it) % items.size }.firstOrNull { predicate(items[it]) } ?: -1
}

/**
 * Removes only the first equal item.
 */
fun <T> List<T>.minusIfNotNull(item: T?): List<T> = if (item == null) this else this - item

fun <T> List<T>.plusIfNotNull(item: T?): List<T> = if (item == null) this else this + item

/** As joinToString, keeping the spans of the parts. */
fun <T> Iterable<T>.joinToCharSequence(separator: CharSequence, transform: (T) -> CharSequence): CharSequence =
    SpannableStringBuilder().also { text ->
        forEachIndexed { index, item -> text.append(if (index == 0) "" else separator).append(transform(item)) }
    }

/** "ANNA LUND" and "anna lund" both give "Anna Lund". */
fun String.capitalizeWords(): String =
    split(" ").joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.titlecase() } }
