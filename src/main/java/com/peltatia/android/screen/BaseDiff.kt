/*
 * Base class for screens that compare a new and an old object of the same fields type. diff reads
 * one field from both objects. It returns the new text with a highlight background when the texts
 * differ, and returns it unchanged otherwise.
 */
package com.peltatia.android.screen

import android.content.Context

import com.peltatia.android.R
import com.peltatia.android.common.getColorCompat
import com.peltatia.android.common.setBackgroundColor
import com.peltatia.android.common.toSpannable

abstract class BaseDiff<FIELDS: Any>(
    protected val new: FIELDS,
    protected val old: FIELDS?,
    context: Context?
) {

    /**
     * Resolved once at construction from a context that may be null.
     */
    protected val bgColor: Int = getColorCompat(context, R.color.mtp_diff_highlight)

    // highlights the field's new value when it differs from the old one
    protected fun diff(field: FIELDS.() -> CharSequence?): CharSequence = new.field()?.let { newValue ->
        val oldValue = old?.field() ?: newValue
        // A missing old object or old field counts as unchanged, and a null new field gives an
        // empty string. Values are compared as strings, so a difference only in spans is not
        // highlighted.
        if (oldValue.toString() != newValue.toString()) {
            newValue.toSpannable().apply { setBackgroundColor(bgColor) }
        } else {
            newValue
        }
    } ?: ""
}
