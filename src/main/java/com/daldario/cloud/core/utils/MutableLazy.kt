package com.daldario.cloud.core.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A class that implements the [ReadWriteProperty] interface to provide lazy initialization and mutable access to the property value.
 *
 * @param initializer A lambda function that initializes the property value when it is first accessed.
 */
class MutableLazy<T>(val initializer: () -> T) : ReadWriteProperty<Any?, T> {

    /**
     * Private sentinel distinct from any real value, so a null result from initializer still
     * counts as initialized.
     */
    private object Uninitialized

    private var prop: Any? = Uninitialized

    /**
     * Returns the value of the property. If the value has not been initialized yet, it will be initialized using the [initializer] lambda function.
     *
     * @param thisRef The reference to the object that owns the property.
     * @param property The metadata for the property.
     * @return The value of the property.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Double-checked: the unsynchronized read skips the lock after initialization, and the
        // second check stops two threads both running initializer.
        if (prop == Uninitialized) {
            synchronized(this) {
                if (prop == Uninitialized) prop = initializer()
            }
        }

        // prop holds either a T from initializer or setValue, since the sentinel was replaced
        // above.
        @Suppress("UNCHECKED_CAST")
        return prop as T
    }

    /**
     * Sets the value of the property.
     *
     * @param thisRef The reference to the object that owns the property.
     * @param property The metadata for the property.
     * @param value The value to set for the property.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Setting before the first read means initializer never runs.
        synchronized(this) {
            prop = value
        }
    }

}
