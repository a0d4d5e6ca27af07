/*
 * List search helpers that return a matching ChatElement together with its index, or null when
 * nothing matches.
 */
package com.daldario.cloud.ui.structure.elements

/**
 * Searches from the end, so when ids are duplicated the last matching element wins.
 */
internal fun List<ChatElement>.findIndexedLastElement(id: String): Pair<Int, ChatElement>? = findIndexedLastElement {
    it.eId == id
}

internal fun List<ChatElement>.findIndexedLastElement(predicate: (ChatElement) -> Boolean): Pair<Int, ChatElement>? {
    val index = indexOfLast(predicate)
    return if (index != -1) {
        Pair(index, this[index])
    } else {
        null
    }
}

internal fun List<ChatElement>.findIndexedElement(predicate: (ChatElement) -> Boolean): Pair<Int, ChatElement>? {
    val index = indexOfFirst(predicate)
    return if (index != -1) {
        Pair(index, this[index])
    } else {
        null
    }
}

/**
 * Copies the matches into a new ArrayList; being inline, the predicate lambda needs no allocation.
 */
internal inline fun List<ChatElement>.findAll(predicate: (ChatElement) -> Boolean): List<ChatElement> {
    return filterTo(ArrayList(), predicate)
}
