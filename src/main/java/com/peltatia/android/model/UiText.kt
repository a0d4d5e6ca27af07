package com.peltatia.android.model

import android.content.Context
import androidx.annotation.StringRes

/**
 * A text given either as it is or as a string resource, read when a Context is at hand.
 */
sealed class UiText {
    data class DynamicString(val value: String) : UiText()

    /**
     * args are spread into getString in order as the resource's format arguments.
     */
    class StringResource(@StringRes val resId: Int, vararg val args: Any) : UiText()

    fun asString(context: Context): String = when (this) {
        is DynamicString -> value
        is StringResource -> context.getString(resId, *args)
    }
}
