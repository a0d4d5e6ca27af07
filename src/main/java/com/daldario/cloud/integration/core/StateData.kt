package com.daldario.cloud.integration.core

/**
 * A chat state with its data. Changing [state] in place reports the change to [stateChanged].
 */
class StateData @JvmOverloads constructor(state: String, val data: Any? = null) {

    /**
     * No-op until an owner sets it; not part of equals or hashCode.
     */
    var stateChanged: (prev: String, newState: String) -> Unit = { _, _ -> }

    var state: String = state
        set(value) {
            val prev = field
            field = value
            // Setting the same state again reports nothing.
            if (prev != value) stateChanged(prev, value)
        }

    override fun equals(other: Any?): Boolean =
        other is StateData && state == other.state && data == other.data

    override fun hashCode(): Int = 31 * state.hashCode() + (data?.hashCode() ?: 0)
}
