package com.daldario.cloud.core.utils

import com.daldario.cloud.core.model.StatementScope

/**
 * A class representing an event in the application.
 *
 * @param type The type of the event.
 * @property scope The scope of the statement associated with the event.
 * @property data The optional data carried by the event.
 * @property postEvent An optional action associated with the event.
 */
open class Event @JvmOverloads constructor(val type: String, var scope: StatementScope = StatementScope.UnknownScope, var data:Any? = null, val postEvent:(()->Unit)? = null) {

    /**
     * Checks whether two [Event] objects are equal.
     *
     * @param other The other object to compare with.
     * @return True if the objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // postEvent is compared by reference, so two events with equal fields but separately
        // created lambdas are unequal.
        if(this === other)
            return true
        if(other !is Event)
            return false
        if(type != other.type)
            return false
        if(scope != other.scope)
            return false
        if(data != other.data)
            return false
        if(postEvent != other.postEvent)
            return false

        return true
    }

    /**
     * Computes a hash code for the [Event] object.
     *
     * @return An integer hash code for the object.
     */
    override fun hashCode(): Int {
        // Only type is hashed, which stays consistent with equals because equal events share a
        // type; scope and data are var, so changing them while in a hashed set is fine for
        // hashing.
        return type.hashCode()
    }
}
