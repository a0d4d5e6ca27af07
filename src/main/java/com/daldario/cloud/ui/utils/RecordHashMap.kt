package com.daldario.cloud.ui.utils

/**
 * A HashMap that records its last change as an action name plus the key it touched (null for clear).
 */
class RecordHashMap<K, V> : HashMap<K, V>(), RecordDataStorage<K?> {

    /**
     * Holds only the last change; each put, remove or clear overwrites it.
     */
    override var lastActionRecord: ActionRecord<K?>? = null

    override fun put(key: K, value: V): V? {
        // Recorded before the change, so it is set whether or not the key was there.
        lastActionRecord = ActionRecord(RecordDataStorage.PutChange to key)
        return super.put(key, value)
    }

    override fun remove(key: K): V? {
        lastActionRecord = ActionRecord(RecordDataStorage.RemoveChange to key)
        return super.remove(key)
    }

    override fun clear() {
        // Recorded with a null key even when the map was already empty.
        lastActionRecord = ActionRecord(RecordDataStorage.ClearChange to null)
        super.clear()
    }
}
