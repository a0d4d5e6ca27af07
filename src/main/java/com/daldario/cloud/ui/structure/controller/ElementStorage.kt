package com.daldario.cloud.ui.structure.controller

/**
 * Default bodies store nothing and return null or empty, so implementers override only what they
 * need.
 */
interface ElementStorage<ID, ELEMENT> {
    fun store(id: ID, element: ELEMENT) {}
    fun store(elements: Map<ID, ELEMENT>) { }
    fun update(id: ID, element: ELEMENT) {}
    fun get(id: ID): ELEMENT? = null
    // a negative end means up to the last element
    fun getRange(start: Int = 0, end: Int = -1): List<ELEMENT> = emptyList()
    fun remove(id: ID) { }
    fun clear() { }
}
