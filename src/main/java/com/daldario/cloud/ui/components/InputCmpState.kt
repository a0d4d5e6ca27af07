/*
 * Input states that pair keyboard IME options with a hint and an autocomplete flag.
 */
package com.daldario.cloud.ui.components

import android.view.inputmethod.EditorInfo.IME_ACTION_NONE
import android.view.inputmethod.EditorInfo.IME_ACTION_SEND
import android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION

enum class InputCmpState(val imeOptions: Int, var inputHint: String? = null, var autocompleteEnabled: Boolean = false) {
    None(IME_ACTION_NONE),
    Send(IME_ACTION_SEND),
    Idle(IME_ACTION_NONE or IME_FLAG_NO_ENTER_ACTION);

    /**
     * Writes onto the enum singleton, so every later reader of that constant sees the values.
     */
    fun update(inputHint: String?, autocompleteEnabled: Boolean) {
        this.inputHint = inputHint
        this.autocompleteEnabled = autocompleteEnabled
    }

    companion object {
        /**
         * All three constants are listed, so every state counts as passive.
         */
        fun isPassiveState(state: InputCmpState): Boolean = state == None || state == Idle || state == Send
        fun getPassiveState(state: InputCmpState): InputCmpState {
            return state
        }
    }
}
