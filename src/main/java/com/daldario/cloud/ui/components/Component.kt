/*
 * Extension helpers: forAll applies an action to every map value, ignoring keys.
 */
package com.daldario.cloud.ui.components

import android.view.View
import android.view.ViewGroup
import com.daldario.cloud.ui.views.ChatLinearLayout

fun Map<String, ChatComponent<*>>.forAll(action: (ChatComponent<*>) -> Unit) {
    this.values.forEach {
        action(it)
    }
}

/**
 * Null adapters are ignored; a ChatLinearLayout takes the whole component, other groups only its
 * non-null view.
 */
fun ViewGroup.addView(adapter: ChatComponent<*>?) {
    adapter?.also { adapter ->
        (this as? ChatLinearLayout)?.addCmpView(adapter) ?: run {
            adapter.view?.also { this.addView(it) }
        }
    }
}
