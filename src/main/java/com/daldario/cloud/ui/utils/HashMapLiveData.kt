package com.daldario.cloud.ui.utils

import android.os.Looper
import androidx.lifecycle.LiveData

class HashMapLiveData<K, V>: LiveData<RecordHashMap<K, V>>() {
    @Volatile
    private var latest: RecordHashMap<K, V>? = null

    fun put(k: K, v: V) {
        (latest ?: getValue() ?: RecordHashMap<K, V>()).apply {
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

    // Changes may be made from any thread: off the main thread the value is posted (LiveData's post
    // then sets it on the main thread)
    public override fun setValue(value: RecordHashMap<K, V>?) {
        latest = value
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else super.postValue(value)
    }

    override fun getValue(): RecordHashMap<K, V>? = super.getValue()
}
