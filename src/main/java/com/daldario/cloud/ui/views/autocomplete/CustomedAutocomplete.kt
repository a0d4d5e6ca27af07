/*
 * Gives reflective access to the PopupWindow behind an AppCompatAutoCompleteTextView's dropdown,
 * which the custom text view reads to learn which side of the field the dropdown opened on.
 */
package com.daldario.cloud.ui.views.autocomplete

import android.widget.ListPopupWindow
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.daldario.cloud.core.utils.getProperty

// Reads the PopupWindow held by the internal ListPopupWindow through reflection.
internal fun AppCompatAutoCompleteTextView.internalPopup(): PopupWindow? =
    try {
        (getProperty<ListPopupWindow>("mPopup"))?.run {
            javaClass.getDeclaredField("mPopup").let {
                it.isAccessible = true
                it.get(this)
            } as? PopupWindow
        }
    } catch (ignored: Exception) {
        // Any reflection failure, such as a missing field or denied access, yields null, so
        // callers treat the popup position as unknown.
        null
    }
