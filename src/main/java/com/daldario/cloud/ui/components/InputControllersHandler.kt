/*
 * Contract for the send input controls, adding enablement, a send click listener, visual config
 * and state changes, with applyState optionally forced.
 */
package com.daldario.cloud.ui.components

import android.view.View

interface InputControllersHandler : ChatComponent<Unit> {

    var isViewEnabled: Boolean

    fun setSendClickListener(clickListener: View.OnClickListener?)

    fun setUIConfig(config: SendUIConfig)

    var onStateChange: ((InputCmpState) -> InputCmpState)?
    fun applyState(icState: InputCmpState, forceState: Boolean = false)
}
