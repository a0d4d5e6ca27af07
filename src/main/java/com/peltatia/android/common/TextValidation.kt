package com.peltatia.android.common

import com.google.android.material.textfield.TextInputLayout

internal data class TextValidation(
    private val textInputLayout: TextInputLayout,
    override val errorMsg: CharSequence?,
    private val isValid: (text: CharSequence) -> Boolean
) : Validation {
    /**
     * A missing EditText or null text fails the validation instead of passing it.
     */
    override fun passes(): Boolean = textInputLayout.editText?.text?.let(isValid) ?: false
}
