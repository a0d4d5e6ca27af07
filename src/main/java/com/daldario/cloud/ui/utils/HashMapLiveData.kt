package com.daldario.cloud.ui.utils

import androidx.lifecycle.LiveData

class HashMapLiveData<K, V>: LiveData<RecordHashMap<K, V>>() {
    fun put(k: K, v: V) {
        (getValue() ?: RecordHashMap<K, V>()).apply {
            put(k, v)
            setValue(this)
        }
    }

    fun remove(key: K) {
        // remove and clear do nothing while no map has been set.
        getValue()?.apply {
            remove(key)
            setValue(this)
        }
    }

    fun clear() {
        getValue()?.apply {
            clear()
            setValue(this)
        }
    }

    // Posts the value, so changes may be made from any thread
    public override fun setValue(value: RecordHashMap<K, V>?) = super.postValue(value)

    override fun getValue(): RecordHashMap<K, V>? = super.getValue()
}
