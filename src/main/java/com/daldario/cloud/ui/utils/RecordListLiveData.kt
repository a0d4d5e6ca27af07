/*
 * Publishes a RecordList through LiveData. Each method mutates the current list in place and calls
 * setValue only when the operation changed it, so observers can read lastActionRecord to see what
 * happened. Adds and set start a new list when none is held, while removals and clear do nothing
 * without one. setValue logs the record, notifies observers, then resets the record to null, so it
 * holds meaning only during that dispatch.
 */
package com.daldario.cloud.ui.utils

import android.util.Log
import androidx.lifecycle.LiveData

open class RecordListLiveData<T>(private var id: String = ""): LiveData<RecordList<T>>() {
    fun getSize() = getValue()?.size ?: 0
    fun add(index: Int, element: T) {
        (getValue() ?: RecordList<T>()).apply {
            val oldSize = size
            add(index, element)
            if(size > oldSize)
                setValue(this)
        }
    }
    operator fun set(index: Int, element: T) {
        (getValue() ?: RecordList<T>()).apply {
            set(index, element)?.let {
                // Reached only when set returns a non-null previous element.
                setValue(this)
            }
        }
    }
    fun add(element: T) {
        add(getValue()?.size ?: 0, element)
    }
    fun remove(element: T) {
        getValue()?.apply {
            if(remove(element))
                setValue(this)
        }
    }
    fun removeAt(index: Int) {
        getValue()?.apply {
            removeAt(index)
            setValue(this)
        }
    }
    fun removeRange(start: Int, end: Int) {
        getValue()?.apply {
            removeRange(start, end)
            setValue(this)
        }
    }
    fun removeAll(elements: Collection<T>) {
        getValue()?.apply {
            val oldSize = size
            removeAll(elements)
            if(size < oldSize)
                setValue(this)
        }
    }
    fun removeLast(count: Int) {
        getValue()?.apply {
            val oldSize = size
            dropLast(count)
            if(size < oldSize)
                setValue(this)
        }
    }
    fun addAll(index: Int, elements: Collection<T>) {
        (getValue() ?: RecordList<T>()).apply {
            if(addAll(index, elements))
                setValue(this)
        }
    }

    fun addAll(elements: Collection<T>) {
        addAll(getValue()?.size ?: 0, elements)
    }
    fun clear() {
        getValue()?.apply {
            clear()
            setValue(this)
        }
    }

    // The recorded action is reset once observers have been notified
    public final override fun setValue(value: RecordList<T>?) {
        Log.d("RecordLiveData::$id", "RecordList change: ${value?.lastActionRecord}")
        super.setValue(value)
        value ?: return
        // Observers that become active later get the same list, so they see a null record.
        value.lastActionRecord = null
    }

    final override fun getValue(): RecordList<T>? = super.getValue()
}
