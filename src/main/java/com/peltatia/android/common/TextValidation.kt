/*
 * Validation that tests the current text of a TextInputLayout's edit text with a predicate and
 * reports errorMessage as its error.
 */
package com.peltatia.android.common

import com.google.android.material.textfield.TextInputLayout

internal data class TextValidation(
    private val textInputLayout: TextInputLayout,
    val errorMessage: CharSequence?,
    private val predicate: CharSequence.() -> Boolean
) : Validation {
    override val errorMsg get() = errorMessage

    /**
     * Fails when the layout has no edit text or the text is null, and the predicate is not called
     * in that case.
     */
    override fun passes(): Boolean = textInputLayout.editText?.text?.let(predicate) ?: false
}
