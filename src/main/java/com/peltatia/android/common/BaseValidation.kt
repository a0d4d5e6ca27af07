/*
 * Validation whose check is a supplied lambda, run afresh on each passes() call.
 */
package com.peltatia.android.common

internal data class BaseValidation(
    override val errorMsg: CharSequence?,
    private val isValid: () -> Boolean
) : Validation {
    override fun passes(): Boolean = isValid()
}
