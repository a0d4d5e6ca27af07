package com.peltatia.android.screen.ancillaryStore.common

import com.peltatia.android.model.UiText

/**
 * The two actions at the bottom of an add-on screen.
 */
data class BaseBottomUIState(
    val primaryActionState: ActionState,
    val secondaryActionState: ActionState
) {
    /**
     * Both actions are always present in the state; visible alone says whether one is shown.
     */
    data class ActionState(val visible: Boolean, val title: UiText)
}
