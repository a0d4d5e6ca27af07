/*
 * Event named by the public constant EventName, "Component", so other code can refer to that name.
 */
package com.daldario.cloud.ui.structure

import com.daldario.cloud.core.utils.Event

class CmpEvent : Event(EventName) {
    companion object {
        const val EventName = "Component"
    }
}
