package com.peltatia.android.common

import android.content.Context
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import com.peltatia.android.R
import com.google.android.material.textfield.TextInputEditText

/**
 * TextInputEditText with per key code listeners
 *
 * Listeners run for both [KeyEvent.ACTION_DOWN] and [KeyEvent.ACTION_UP] events
 */
internal class VerificationCodeDigitEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    /**
     * Map of listeners (keycode -> listeners)
     */
    private val keyListeners = mutableMapOf<Int, MutableList<KeyListener>>()

    /**
     * Attaches key listener to given key code
     *
     * @param keyCode Key code
     * @param listener Key listener
     *
     * @return True, if listener was successfully attached, False otherwise
     */
    fun addKeyListener(keyCode: Int, listener: KeyListener) =
        keyListeners.getOrPut(keyCode, { mutableListOf() }).add(listener)

    /**
     * Detaches key listener from given key code
     *
     * @param keyCode Key code
     * @param listener Key listener
     *
     * @return True, if listener was successfully detached, False otherwise, null if no listeners exist for the key code
     */
    fun removeKeyListener(keyCode: Int, listener: KeyListener) =
        keyListeners[keyCode]?.remove(listener)

    /**
     * Runs key listeners for given [KeyEvent], if any
     */
    private fun runKeyListeners(event: KeyEvent?) {
        // A null event runs nothing; any action other than ACTION_UP is treated as a key down.
        event?.keyCode?.let { keyCode ->
            keyListeners[keyCode]?.forEach {
                when (event.action) {
                    KeyEvent.ACTION_UP -> it.onKeyUp(this, text, keyCode, event)
                    else -> it.onKeyDown(this, text, keyCode, event)
                }
            }
        }
    }

    /**
     * Punches in [onCreateInputConnection] method
     */
    inner class EtgInputConnection(inputConnection: InputConnection?) :
        InputConnectionWrapper(inputConnection, true) {

        /**
         * Punches in sending key event
         *
         * @param event Key event
         */
        override fun sendKeyEvent(event: KeyEvent?): Boolean {
            // Listeners run before the wrapped connection sees the event, so they observe the text
            // before the key is applied.
            runKeyListeners(event)
            return super.sendKeyEvent(event)
        }

        /**
         * Punches into delete action, running the [KeyEvent.KEYCODE_DEL] listeners for a single character deletion
         */
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // Some soft keyboards send backspace as a text deletion instead of a key event; only a
            // one-character deletion before the cursor is reported as KEYCODE_DEL.
            if (beforeLength == 1 && afterLength == 0)
                // Only a down event is synthesised here, so onKeyUp listeners are not called for
                // this path.
                runKeyListeners(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))

            return super.deleteSurroundingText(beforeLength, afterLength)
        }
    }

    /**
     * Gets an [EtgInputConnection] that runs the proper key listeners
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val superInput = super.onCreateInputConnection(outAttrs)
        // The wrapper is mutable, so the target can later be replaced.
        return EtgInputConnection(superInput)
    }

    /**
     * Punches into key events before the IME and runs key event listeners
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Hardware keys arrive here, so one key may reach listeners both here and through
        // sendKeyEvent.
        runKeyListeners(event)
        return super.onKeyPreIme(keyCode, event)
    }
}
