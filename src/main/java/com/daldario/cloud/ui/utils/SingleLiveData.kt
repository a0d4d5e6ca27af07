package com.daldario.cloud.ui.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Live data for single events: each value set is delivered once, so an observer registered later (or again after a
 * configuration change) does not get an old event.
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    /**
     * True from a setValue until its first delivery.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers only the first one called gets the value; the rest find pending
        // already false.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    /**
     * postValue ends in setValue on the main thread, so posted values are marked pending too.
     */
    override fun setValue(value: T?) {
        // Set before delivery so the wrapper in observe lets this value through.
        pending.set(true)
        super.setValue(value)
    }
}
