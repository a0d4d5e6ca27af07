/*
 * Event named "actionRequest" that carries a callback, to be invoked with a possibly null
 * AccountSessionListener.
 */
package com.daldario.cloud.ui.structure

import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.ui.structure.handlers.AccountSessionListener

internal class AccountListenerEvent(
    val listenerInvoke: (AccountSessionListener?) -> Unit
) : Event("actionRequest")
