package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.Event

/**
 * A notice from the operator's side, named by [action].
 */
class OperatorEvent @JvmOverloads constructor(val action: String, data: Any? = null) : Event(Operator, data = data)
