package com.peltatia.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.peltatia.android.databinding.ViewActionFieldBinding
import com.peltatia.android.databinding.ViewCardTypeFieldBinding

/** A form field that opens a picker when tapped: title, chosen value, error and clear icons. */
class ActionField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // attachToRoot is true, so the inflated views become children of this layout.
        ViewActionFieldBinding.inflate(LayoutInflater.from(context), this, true)
    }
}

/** The card number field with the icon of the card type. */
class CardTypeField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // attachToRoot is true, so the inflated views become children of this layout.
        ViewCardTypeFieldBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
