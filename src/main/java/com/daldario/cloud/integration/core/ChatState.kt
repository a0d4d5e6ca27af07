/*
 * Holds the current StateData and reports transitions through onStateChanged. Swapping in a new
 * StateData reports with its data when the name differs. Renaming the state in place goes through
 * the StateData's stateChanged hook, which this class wires to report with null data. Advancing
 * uses incNextState, which by default keeps the current name.
 */
package com.daldario.cloud.integration.core

import android.util.Log
import kotlin.properties.Delegates

class ChatState (
        state: StateData = StateData("Idle"),
        incNextState: (String) -> String = { currState -> currState },
        onStateChanged: (prev: String, newState: String, state: Any?) -> Unit = { _, _, _ -> },
) {
    var stateChanged: (prev: String, newState: String)->Unit = { prev, newState ->
       onStateChanged(prev, newState, null)
    }
    // The observable below does not fire for its initial value, so the first StateData gets the
    // hook here; stateChanged must be declared above or it would still be null.
    init {
        state.stateChanged = stateChanged
    }

    var chatState: StateData by Delegates.observable(state)
    { _, oldValue, newValue ->
        Log.i("ChatState", ">>> Chat State changing from ${oldValue.state} to ${newValue.state}")
        if ( oldValue.state != newValue.state ) {
            onStateChanged(oldValue.state, newValue.state, newValue.data)
        }
        // Rewire each new StateData so that later in-place changes keep reporting here.
        newValue.stateChanged = stateChanged
    }

    private var incToNextState: (String) -> String = incNextState

    fun incNextState() = incToNextState(chatState.state)

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is String -> this.chatState.state == other
            is ChatState -> this.chatState == other.chatState
            else -> false
        }
    }

    fun set(state: String) {
        chatState.state = state
    }

    fun set(state: StateData) {
        chatState = state
    }

    fun inc() : ChatState {
        chatState.state = incToNextState(chatState.state)
        return this
    }

    operator fun contains(state: String): Boolean {
        return chatState.state == state
    }

    override fun hashCode(): Int {
        return chatState.hashCode()
    }

    override fun toString(): String {
        return chatState.state
    }
}
