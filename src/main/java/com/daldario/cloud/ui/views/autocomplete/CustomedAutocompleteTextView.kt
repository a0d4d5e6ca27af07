/*
 * Extends the AppCompat autocomplete field so that typed text goes to an AutocompleteProvider and
 * its results fill an AutocompleteAdapter dropdown. Each text change calls produce; the callback
 * reports errors to errorListener, or on the main thread shows the list only if the field still
 * holds that query. The discardText flag lets text set by code skip one lookup. Disabling
 * autocomplete drops the adapter and pauses the provider, and dropdown open, dismiss, selection
 * and side go to a DropdownListener.
 */
package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.daldario.cloud.core.model.ErrorListener
import com.daldario.cloud.core.utils.isPortraitMode
import com.daldario.cloud.core.utils.runMain
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.providers.AutocompleteProvider
import com.daldario.cloud.ui.utils.setStyleConfig
import kotlin.properties.Delegates

class CustomedAutocompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {
    /**
     * onOpen gets true when the popup sits above the field and fires whenever a known side differs
     * from the last one, which includes every reopen because dismissal resets the side to null.
     */
    interface DropdownListener {
        fun onOpen(upperDropdown: Boolean?)
        fun onDismiss()
        fun onSelection(selected: Spannable)
    }

    var errorListener: ErrorListener? = null
    var listener: DropdownListener? = null
    var aProvider: AutocompleteProvider? = null
        set(value) {
            // Assigning the same provider does nothing; assigning null clears suggestions, and the
            // nested clear call then stops because the field is already null.
            if (value != field) {
                field = value
                if (value == null) clear()
            }
        }
    /**
     * When true, the next onTextChanged skips the provider, then resets the flag, so text set by
     * code starts no lookup.
     */
    private var discardText = false

    /**
     * When false, choosing a suggestion leaves an empty text; the choice is still reported through
     * onSelection.
     */
    var useSelectedTextOnSelection = false

    var uiConfig: CustomedAutocompleteUIConfig = CustomedAutocompleteUIConfig(context)
        set(value) {
            field = value
            updateUI()
        }
    private val autoAdapter: AutocompleteAdapter?
        get() = adapter as? AutocompleteAdapter

    /**
     * With no known fragment height the field is capped at four lines; otherwise at a fifth of it,
     * e.g. a height of 1000 gives a maxHeight of 200.
     */
    private fun setMaxHeight() {
        uiConfig.conversationFragmentHeight.let { height ->
            if (height  == null || height == 0) {
                maxLines = 4
            } else {
                maxHeight = (height * 0.2).toInt()
            }
        }
    }

    /**
     * Reapplies style, height, dropdown background, hint color and background; the suggestion
     * config is skipped while the adapter is removed.
     */
    private fun updateUI() {
        val uiC = uiConfig
        setStyleConfig(uiC.inputStyleConfig)
        setMaxHeight()
        autoAdapter?.uiConfig = uiC.suggestionUIConfig
        setDropDownBackgroundDrawable(getDropdownDrawable(uiC.popupBackground))
        setHintTextColor(uiC.hintColor)
        background = uiC.textViewBackground
    }

    /**
     * Null while no dropdown is open; becoming true shifts the dropdown up with offset -2,
     * becoming false resets the offset to 0.
     */
    var isPopupAboveAnchor: Boolean? by Delegates.observable<Boolean?>(null) { _, oldValue, newValue ->
        if (newValue != null && oldValue != newValue) {
            listener?.onOpen(newValue)
            dropDownVerticalOffset = if (newValue == true) -2 else 0
        }
    }

    /**
     * Any exception from dismissDropDown is swallowed, so clearing continues.
     */
    private fun clearSuggestions() {
        autoAdapter?.clear()
        runCatching { dismissDropDown() }
    }

    fun clear() {
        clearSuggestions()
        aProvider = null
    }

    /**
     * Replaces the text without a provider lookup and moves the cursor to the end.
     */
    fun setTextOnly(text: CharSequence) {
        clearSuggestions()
        discardText = true
        setText(text)
        setSelection(text.length)
    }

    private var autocompleteEnabledFlag: Boolean = true
        set(value) {
            // Compares with the stored flag and the combined getter, so a paused provider counts as
            // disabled and enabling it again still runs enableAutocomplete.
            if (field == value && autocompleteEnabled == value) return
            field = value
            if (!value) disableAutocomplete() else enableAutocomplete()
        }
    var autocompleteEnabled: Boolean
        get() = autocompleteEnabledFlag && aProvider?.paused == false
        set(value) {
            autocompleteEnabledFlag = value
        }

    /**
     * The adapter is rebuilt only if disableAutocomplete removed it.
     */
    private fun enableAutocomplete() {
        aProvider?.run { paused = false }
        if (adapter == null) {
            setAutocompleteAdapter(context)
        }
    }

    /**
     * Together with the check in showDropDown, this keeps the dropdown closed until
     * enableAutocomplete runs.
     */
    private fun disableAutocomplete() {
        clearSuggestions()
        setAdapter(null)
        aProvider?.run { paused = true }
    }

    /**
     * uiConfig is declared above and set without its setter, so updateUI doesn't run here; only
     * style and dropdown background are applied. Threshold 1 allows the dropdown after one typed
     * character.
     */
    init {
        setAnimation(null)
        dropDownHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        dropDownHorizontalOffset = left
        dropDownVerticalOffset = 0
        threshold = 1
        setAutocompleteAdapter(context)
        setListeners()
        setDropDownBackgroundDrawable(getDropdownDrawable(uiConfig.popupBackground))
        setStyleConfig(uiConfig.inputStyleConfig)
    }

    private fun setAutocompleteAdapter(context: Context) {
        val adapter = AutocompleteAdapter(context, R.layout.autocomplete_row)
        adapter.uiConfig = uiConfig.suggestionUIConfig
        setAdapter(adapter)
    }

    private fun setListeners() {
        setOnDismissListener {
            Log.d("autocomplete", "popup dismiss")
            isPopupAboveAnchor = null
            listener?.onDismiss()
        }
        // Only Spannable items are reported; the list is then cleared and the dropdown closed.
        onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                adapter.getItem(position)?.let {
                    (it as? Spannable)?.let { item -> listener?.onSelection(item) }
                }
                clearSuggestions()
            }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        if (discardText) {
            discardText = false
        } else {
            // Blank text empties the list only when nothing was inserted, e.g. deleting "a" from
            // "a " clears it, while typing a space into an empty field keeps old suggestions.
            if (text.isNullOrBlank()) {
                if (lengthAfter == 0) autoAdapter?.clear()
            } else {
                aProvider?.produce(text.toString()) { result ->
                    result.run {
                        // An error clears the list instead of showing results.
                        if (error != null) {
                            errorListener?.onError(error!!)
                            clearSuggestions()
                        } else runMain {
                            // data is cast to a list of Spannable; a null list leaves the current
                            // suggestions in place.
                            @Suppress("UNCHECKED_CAST")
                            (data as List<Spannable>?)?.let {
                                // Replies can come after more typing; this comparison drops stale
                                // lists, e.g. after typing "ab" the reply for "a" is ignored.
                                if (this@CustomedAutocompleteTextView.text.toString() == query) {
                                    setSuggestions(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun setSuggestions(suggestions: List<Spannable>) {
        autoAdapter?.update(suggestions)
    }

    /**
     * Empty body, so the superclass handling of window focus changes, including any dropdown
     * changes it would make, doesn't run.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {}

    override fun showDropDown() {
        Log.v("autocomplete", "popup open: isPopupShowing = $isPopupShowing")
        // Refuses while the flag is off or the provider is absent or paused; after opening, reads
        // the popup side by reflection, null when unavailable.
        if (!autocompleteEnabled) return
        super.showDropDown()
        isPopupAboveAnchor = internalPopup()?.run { isAboveAnchor }
    }

    /**
     * The base view calls this when a suggestion is chosen; discardText keeps the new text from
     * starting another lookup.
     */
    override fun replaceText(text: CharSequence) {
        discardText = true
        super.replaceText(if (!useSelectedTextOnSelection) "" else text)
    }

    /**
     * Stores the parent state, the text and, in portrait only, whether the dropdown was open.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle().apply {
            putParcelable(InstanceState, super.onSaveInstanceState())
            putString(TextState, text.toString())
            if (context.isPortraitMode()) putBoolean(DropdownState, isPopupShowing)
        }
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            super.onRestoreInstanceState(null) // text is restored from the bundle below
            // A saved closed dropdown makes the restored text skip the lookup; with no saved
            // dropdown state, as in landscape, or an open one, the text queries the provider
            // again.
            discardText = state.containsKey(DropdownState) && !state.getBoolean(DropdownState)
            setText(state.getString(TextState))
        } else super.onRestoreInstanceState(state)
    }

    /**
     * Bundle keys shared by save and restore.
     */
    companion object {
        const val InstanceState = "instanceState"
        const val TextState = "textState"
        const val DropdownState = "dropdownState"

        /**
         * The above-anchor state is added first so it wins when it applies, and the empty state
         * set is the fallback; the pair's first drawable is used when the popup sits above the
         * field, the second otherwise.
         */
        fun getDropdownDrawable(drawables: Pair<Drawable?, Drawable?>): StateListDrawable {
            return StateListDrawable().apply {
                val (bottom, upper) = drawables
                addState(intArrayOf(android.R.attr.state_above_anchor), bottom)
                addState(intArrayOf(), upper)
            }
        }
    }
}
