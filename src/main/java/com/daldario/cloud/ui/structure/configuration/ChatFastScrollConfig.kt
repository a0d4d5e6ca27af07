/*
 * Parcelable fast-scroll settings whose fields stay null until set, so applyOther can merge only
 * what another config actually specifies.
 */
package com.daldario.cloud.ui.structure.configuration

import android.os.Parcelable
import com.daldario.cloud.integration.core.configuration.Applyable
import com.daldario.cloud.integration.core.configuration.Enableable
import kotlinx.parcelize.Parcelize

@Parcelize
class ChatFastScrollConfig(
    override var enabled: Boolean? = null,
    var delta: Int? = null
) : Parcelable, Applyable, Enableable {
    /**
     * Ignores input that is not a ChatFastScrollConfig. For example, another config with
     * enabled=false and delta=null turns this config off but keeps its current delta.
     */
    override fun applyOther(other: Any?) {
        (other as? ChatFastScrollConfig)?.let { config ->
            config.enabled?.let {
                this.enabled = it
            }

            config.delta?.let {
                this.delta = it
            }
        }
    }
}
