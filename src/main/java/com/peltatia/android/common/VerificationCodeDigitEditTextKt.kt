/*
 * Registers a backspace action on a verification digit field through its per-key-code listener
 * map.
 */
@file:JvmName("VerificationCodeDigitEditTextKt")

package com.peltatia.android.common

import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

/**
 * Convenience function to add key listener over [KeyEvent.KEYCODE_DEL]
 */
internal fun VerificationCodeDigitEditText.onBackspace(action: (TextView) -> Unit) {
    addKeyListener(KeyEvent.KEYCODE_DEL, object : BaseKeyListener() {
        // Only onKeyDown is overridden, so action runs for delete events that are not key-up,
        // including the synthetic one sent for single-character deletions.
        override fun onKeyDown(
            view: View?,
            text: Editable?,
            keyCode: Int,
            event: KeyEvent?
        ): Boolean {
            action(this@onBackspace)
            // The listener runner ignores this return value.
            return false
        }
    })
}
