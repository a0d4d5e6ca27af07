/*
 * Error-type event carrying a code, an optional message, optional data, an optional postEvent
 * callback and a scope.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.core.utils.NRError

/**
 * Error event that contains an error code and a message
 */
class ErrorEvent(var code: String, var message: String?, data: Any? = null, postEvent: (() -> Unit)? = null,
                 scope: StatementScope = StatementScope.UnknownScope): Event(Error, scope, data, postEvent)
{
    /**
     * Builds from an NRError: its errorCode, its reason or else its description as message, and
     * the error itself as data.
     */
    @JvmOverloads
    constructor(error: NRError, postEvent: (() -> Unit)? = null, scope: StatementScope = StatementScope.UnknownScope):
            this(error.errorCode, error.reason?: error.description, error, postEvent, scope)
}
