package com.daldario.cloud.ui.structure

import androidx.annotation.IntDef
import com.daldario.cloud.integration.bot.models.InputMethod
import com.daldario.cloud.integration.core.UserEvent

import kotlin.annotation.AnnotationRetention

/**
 * The flag passed to UserEvent is true only for InputInProgress and SourceChanged, so InputStopped
 * and any other value pass false.
 */
internal open class UserInputEvent(
    val input: InputMethod = InputMethod.None,
    val status: Int
) : UserEvent("userTyping", null, status == InputInProgress || status == SourceChanged) {
    companion object {
        const val InputInProgress = 0

        const val InputStopped = 1

        /**
         * Such case happens when input source is changing, for example bottom button pressed while
         * typed into input filed. Source will be changed to button
         */
        const val SourceChanged = 2

        /**
         * Source-only marker, so a status Int can be lint-checked against the three constants.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(InputInProgress, InputStopped, SourceChanged)
        annotation class InputStatus
    }

    /**
     * Computed on every read from input, so it always follows the current input method.
     */
    val source: String
        get() = input.toInputSource
}
