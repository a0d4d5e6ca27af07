package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.Event

/**
 * A chat state change ("Started", "Ended", "Chat_Window_Loaded"...), passed under the event name "state".
 */
open class StateEvent @JvmOverloads constructor(
    val state: String,
    scope: StatementScope = StatementScope.UnknownScope,
    data: Any? = null
) : Event(State, scope, data) {

    /**
     * Data without a scope; the scope then is UnknownScope.
     */
    constructor(state: String, data: Any?) : this(state, StatementScope.UnknownScope, data)

    override fun toString(): String = "StateEvent(state=$state, scope=$scope, data=$data)"
}
