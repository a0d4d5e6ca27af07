/*
 * Removes the progress spinner component from the delegate; a null delegate makes this a no-op.
 */
package com.daldario.cloud.ui.messenger

import com.daldario.cloud.ui.structure.handlers.ChatDelegate

internal object RemoveProgressSpinnerAction : (ChatDelegate?) -> Unit {
    override fun invoke(delegate: ChatDelegate?) {
        delegate?.removeCmp("ProgressSpinnerCmp", false)
    }
}
