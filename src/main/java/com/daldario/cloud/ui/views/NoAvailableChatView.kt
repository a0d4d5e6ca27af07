/*
 * Builds a centered label in code and inserts it at index 0 of the inflated customViews container,
 * so it comes before whatever that layout already holds. Setting uiConfig styles the root
 * background and the label as soon as it is assigned. update fills the label and button texts and
 * the click handler, and clear drops the handler.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.daldario.cloud.ui.databinding.CustomViewBinding
import com.daldario.cloud.ui.structure.configuration.NoAvailableChatConfig
import com.daldario.cloud.ui.utils.setStyleConfig

/**
 * The screen shown when no chat is available: a label and a button (layout custom_view, the label above the
 * button).
 */
class NoAvailableChatView(context: Context) : NoAvailableChatViewProvider {

    private val binding = CustomViewBinding.inflate(LayoutInflater.from(context))

    private val label = TextView(context).apply { gravity = Gravity.CENTER }

    override val view: View
        get() = binding.root

    override var uiConfig: NoAvailableChatConfig? = null
        set(value) {
            field = value
            // A null background or style in the config leaves the current one in place rather than
            // resetting it.
            value?.uiBackground?.let { binding.root.background = it }
            value?.styleConfig?.let { label.setStyleConfig(it) }
        }

    init {
        binding.customViews.gravity = Gravity.CENTER
        binding.customViews.addView(label, 0)
    }

    override fun update(data: NoAvailableChatViewData) {
        label.text = data.labelText
        binding.customButton.text = data.buttonText
        // A null onButtonClicked sets a null listener, which removes the handler of the previous
        // data.
        binding.customButton.setOnClickListener(data.onButtonClicked?.let { onClick -> View.OnClickListener { onClick(it) } })
    }

    override fun clear() {
        binding.customButton.setOnClickListener(null)
    }
}
