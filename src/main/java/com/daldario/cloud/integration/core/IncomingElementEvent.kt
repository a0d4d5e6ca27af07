package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.ChatStatement

/**
 * A user action on an element of the chat, with the [statement] it shows.
 */
class IncomingElementEvent @JvmOverloads constructor(
    val statement: ChatStatement,
    action: String,
    data: Any? = null
) : UserEvent(action, data)
