package com.peltatia.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** A text field that shows its error message on demand and hides it again as soon as the user types. */
open class InputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    private var errorText: String? = null

    /** The text typed in. */
    val value: String get() = editText?.text?.toString().orEmpty()

    init {
        // TextInputLayout takes an added EditText as its editText, so editText is set from here
        // on.
        addView(TextInputEditText(getContext()))
    }

    /** Sets the message [showError] shows. */
    fun initView(errorText: String) {
        this.errorText = errorText
        // Any text change clears the error. Each call adds another listener.
        editText?.doAfterTextChanged { error = null }
    }

    fun showError() {
        // Before initView, errorText is null, so this clears the error instead of showing one.
        error = errorText
    }
}

/** A field of the card payment form. */
class InputFieldPayment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : InputField(context, attrs, defStyleAttr)

/** A field for a phone number. */
class PhoneField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : InputField(context, attrs, defStyleAttr) {
    init {
        // Runs after InputField's init, so editText already exists.
        editText?.inputType = android.text.InputType.TYPE_CLASS_PHONE
    }
}
