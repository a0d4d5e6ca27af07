package com.daldario.cloud.core.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A facility for supporting lazy initialization without requiring a nullable type. This class acts as a wrapper for
 * the internal property of the outer class.
 *
 * This delegate does not automatically hold a reference to the delegating instance, so a reference to the delegating
 * instance must be passed in within the initializer lambda to have access to it within the initializer.
 *
 * Note: This delegate is not responsible for handling any implementations of equals() / hashCode() of the delegating
 * instance - the outer delegating class is, if they are to be implemented.
 */
class NonnullLazy<T>(val initializer: () -> T) : ReadOnlyProperty<Any?, T> {
    private object Uninitialized

    /**
     * The private sentinel tells "not yet computed" apart from a computed value, so T does not
     * need to be nullable.
     */
    private var prop: Any? = Uninitialized

    override fun getValue(thisRef: Any?, property: KProperty<*>) : T {
        // Double-checked locking: the lock is only taken while prop is still unset, and the second
        // check under the lock keeps the initializer from running twice when threads race.
        return if(prop == Uninitialized){
            synchronized(this) {
                if (prop == Uninitialized) {
                    // A null result is not stored, so the initializer runs again on the next access
                    val value = initializer()
                    if (value != null) prop = value
                    return value
                }
                else return prop as T
            }
        } else prop as T
    }
}
