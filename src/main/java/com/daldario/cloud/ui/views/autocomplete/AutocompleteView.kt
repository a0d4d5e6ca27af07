/*
 * Wraps the inflated autocomplete layout and forwards the provider, the enabled flag and the text
 * to the inner inputView. Its dropdown listener hides the background image while suggestions are
 * open and shows it again on dismiss. A chosen suggestion is written into the field with
 * setTextOnly. Assigning uiConfig reruns updateUI.
 */
package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.daldario.cloud.ui.databinding.AutocompleteViewBinding
import com.daldario.cloud.ui.structure.providers.AutocompleteProvider

/**
 * An input field with autocomplete suggestions (layout autocomplete_view): the field and its upload button in
 * [AutocompleteViewBinding.inputViews], over a background image. A chosen suggestion becomes the text of the field.
 */
open class AutocompleteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: AutocompleteViewBinding = AutocompleteViewBinding.inflate(LayoutInflater.from(context), this)

    var autocomplete: AutocompleteProvider?
        get() = binding.inputView.aProvider
        set(value) {
            binding.inputView.aProvider = value
        }

    var isAutocompleteEnabled: Boolean
        get() = binding.inputView.autocompleteEnabled
        set(value) {
            binding.inputView.autocompleteEnabled = value
        }

    var text: CharSequence
        get() = binding.inputView.text
        set(value) {
            binding.inputView.setText(value)
        }

    /**
     * The initializer does not go through the setter, so updateUI first runs only when a config is
     * assigned after construction.
     */
    open var uiConfig: AutocompleteViewUIConfig = AutocompleteViewUIConfig(context)
        set(value) {
            field = value
            updateUI()
        }

    init {
        binding.inputView.listener = object : CustomedAutocompleteTextView.DropdownListener {
            override fun onOpen(upperDropdown: Boolean?) {
                // INVISIBLE keeps the image's space, so the input does not shift while the
                // dropdown is open; upperDropdown is not used.
                binding.backImage.visibility = View.INVISIBLE
            }

            override fun onDismiss() {
                binding.backImage.visibility = View.VISIBLE
            }

            override fun onSelection(selected: Spannable) {
                binding.inputView.setTextOnly(selected)
            }
        }
    }

    open fun updateUI() {
        val config = uiConfig
        binding.inputView.uiConfig = config
        (config as? ChatAutocompleteUIConfig)?.run {
            binding.inputViews.setPadding(padding[0], padding[1], padding[2], padding[3])
            (layoutParams as? MarginLayoutParams)?.setMargins(margin[0], margin[1], margin[2], margin[3])
            binding.backImage.setImageDrawable(noPopupBackground)
        }
    }

    open fun clear() {
        binding.inputView.clear()
    }
}
