package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.Event

/**
 * An action of the user ("link_clicked", "userTyping", "quick_option_selection"...), passed under "user_action".
 *
 * @param isActive whether the action is still going on (typing in progress).
 */
open class UserEvent @JvmOverloads constructor(
    val action: String,
    data: Any? = null,
    val isActive: Boolean = false
) : Event(UserAction, data = data)
