/*
 * An ArrayList that notes its latest mutation in lastActionRecord, as an action name plus the
 * affected index range, so an observer can tell what changed. Insertions refused by
 * insertionPredicate, or because the element is null, leave the list untouched and set the record
 * to null. Removals, updates and clears write the record before delegating to ArrayList.
 * RecordListLiveData logs the record when it publishes the list and resets it afterwards.
 */
package com.daldario.cloud.ui.utils

open class RecordList<T>(): ArrayList<T>(), RecordDataStorage<IntRange> {

    /**
     * Items go through addAll, so the predicate and null check are not applied, and the record
     * ends as a put over 0 until the item count.
     */
    constructor(items: Collection<T>?): this() {
        items?.let { addAll(it) }
    }

    /**
     * Consulted only by the two add methods; returning false refuses the element.
     */
    var insertionPredicate: ((T) -> Boolean)? = null
    override var lastActionRecord: ActionRecord<IntRange>? = null
    override val size: Int get() = super.size

    override fun add(index: Int, element: T) {
        // Setting the record to null keeps a stale record from being read as this call's change.
        if(insertionPredicate?.invoke(element) == false || element == null) {
            lastActionRecord = null
            return
        }
        val oldSize = size
        super.add(index, element)
        if(size > oldSize)
            lastActionRecord = RangeAction(RecordDataStorage.PutChange, index)
    }

    override fun add(element: T): Boolean {
        if(insertionPredicate?.invoke(element) == false || element == null) {
            lastActionRecord = null
            return false
        }
        return super.add(element).apply {
            if(this)
                lastActionRecord =  RangeAction(RecordDataStorage.PutChange, size-1)
        }
    }

    override fun addAll(elements: Collection<T>): Boolean {
        return addAll(size, elements)
    }

    /**
     * Unlike add, this bypasses insertionPredicate and the null check. Example: 3 items inserted
     * at index 5 record put 5 until 8, that is 5..7.
     */
    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        return super.addAll(index, elements).apply {
            lastActionRecord =  if(this) RangeAction(RecordDataStorage.PutChange to (index until elements.size+index)) else null
        }
    }

    /**
     * A found element goes through removeAt, which records its index; an absent element sets the
     * record to null.
     */
    override fun remove(element: T): Boolean {
        val index = indexOf(element)
        if(index > -1) {
            removeAt(index)
            return true
        }
        lastActionRecord = null
        return false
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        // A single element held at most once goes through remove so its index is recorded;
        // otherwise positions are unknown and -1..-1 is recorded.
        if(elements.size == 1 && count { it == elements.first() } <= 1)
            return remove(elements.first())
        lastActionRecord = RangeAction(RecordDataStorage.RemoveChange, -1)
        return super.removeAll(elements.toSet())
    }

    override fun removeAt(index: Int): T {
        lastActionRecord = RangeAction(RecordDataStorage.RemoveChange, index)
        return super.removeAt(index)
    }

    /**
     * Made public so RecordListLiveData can call it; the end index is exclusive, so removeRange(2,
     * 5) records remove 2..4.
     */
    public override fun removeRange(index: Int, endIndex: Int) {
        lastActionRecord = RangeAction(RecordDataStorage.RemoveChange to (index until endIndex))
        super.removeRange(index, endIndex)
    }

    /**
     * The count is clamped to 0..size. Example: with size 5, a count of 7 becomes 5, which records
     * remove 0..4 and empties the list; a count of 0 or less records null and removes nothing.
     */
    fun dropLast(count: Int) {
        var countToRemove = count
        if(countToRemove > size)
            countToRemove = size
        else if(countToRemove < 0)
            countToRemove = 0
        if(countToRemove == 0)
            lastActionRecord = null
        else {
            val from = size - countToRemove
            val to = size - 1
            lastActionRecord = RangeAction(RecordDataStorage.RemoveChange to from..to)
            super.removeRange(from, size)
        }
    }

    override fun clear() {
        lastActionRecord = RangeAction(RecordDataStorage.ClearChange, -1)
        super.clear()
    }

    /**
     * Returns null instead of throwing when the index is outside the list.
     */
    fun getAt(index: Int) = if(index in indices) get(index) else null

    /**
     * Records an update even when the new element equals the old one.
     */
    override operator fun set(index: Int, element: T): T {
        lastActionRecord = RangeAction(RecordDataStorage.UpdateChange, index)
        return super.set(index, element)
    }
}
