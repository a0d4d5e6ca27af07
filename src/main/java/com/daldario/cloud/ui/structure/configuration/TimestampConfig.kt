/*
 * Holds whether timestamps are shown, plus their TimestampStyle; applyOther merges another
 * config's set values into this one.
 */
package com.daldario.cloud.ui.structure.configuration

import com.daldario.cloud.integration.core.configuration.Applyable
import com.daldario.cloud.integration.core.configuration.Enableable

class TimestampConfig(
    override var enabled: Boolean? = null,
    var style: TimestampStyle = TimestampStyle.empty()
) : Applyable, Enableable {

    override fun applyOther(other: Any?) {
        (other as? TimestampConfig)?.let {
            it.enabled?.let { enabled = it }
            // Style fields are copied one by one into the existing style object instead of
            // replacing it, so fields left unset in the update keep their current values.
            it.style.let { updStyle ->
                updStyle.timePattern?.let { style.timePattern = it }
                updStyle.color?.let { style.color = it }
                updStyle.font?.let { style.font = it }
                updStyle.size?.let { style.size = it }
            }
        }
    }
}
