/*
 * Wraps the inflated custom_view button, applying its style and routing clicks to the callback of
 * the latest data.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.daldario.cloud.ui.databinding.CustomViewBinding
import com.daldario.cloud.ui.structure.configuration.CustomViewConfig
import com.daldario.cloud.ui.utils.setStyleConfig

/**
 * The button at the bottom of the chat (e.g. "start new conversation"), from layout custom_view.
 */
class ChatBottomButtonView(context: Context) : ChatBottomButtonViewProvider {

    /**
     * Inflated without a parent, so root belongs to no layout until it is placed.
     */
    private val binding = CustomViewBinding.inflate(LayoutInflater.from(context))

    override val view: View
        get() = binding.root

    override var onButtonClicked: () -> Unit = {}

    override var uiConfig: CustomViewConfig = CustomViewConfig()
        set(value) {
            // Only the config's non-null parts are applied; a null background or style keeps the
            // button's current one.
            field = value
            value.uiBackground?.let { binding.customButton.background = it }
            value.styleConfig?.let { binding.customButton.setStyleConfig(it) }
        }

    init {
        // The listener calls the property, so update and clear change the action without
        // registering again.
        binding.customButton.setOnClickListener { onButtonClicked() }
    }

    override fun update(data: ChatBottomButtonViewData) {
        binding.customButton.text = data.buttonText
        onButtonClicked = data.onButtonClicked
    }

    override fun clear() {
        onButtonClicked = {}
    }
}
