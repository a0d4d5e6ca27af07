/*
 * Collects the look of an autocomplete input and its suggestion popup: input text style, hint
 * color, input background, a top/bottom pair of popup backgrounds, and how suggestion rows are
 * built and styled. The context constructor loads the defaults from resources, and callers can
 * then overwrite any var. The copy constructor keeps the source's references, so a nested object
 * such as suggestionUIConfig is shared and changes to its factory or row style show up in both
 * configs.
 */
package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daldario.cloud.core.utils.findOptionalIncSelf
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.ViewInfo
import com.daldario.cloud.ui.utils.setStyleConfig

open class CustomedAutocompleteUIConfig {
    constructor(context: Context) {
        suggestionUIConfig = SuggestionUIConfig(context)
        // Text size comes from an integer resource, and the font is the platform default typeface.
        inputStyleConfig = StyleConfig(
            size = context.resources.getInteger(R.integer.autocomplete_input_text_size),
            color = ContextCompat.getColor(context,R.color.autocomplete_input),
            font = Typeface.DEFAULT
        )
        // The first drawable is the rounded-top shape and the second is the rounded-bottom one;
        // either may be null, because ContextCompat.getDrawable can return null.
        popupBackground = (ContextCompat.getDrawable(context, R.drawable.autocomplete_rounded_top) to
                ContextCompat.getDrawable(context, R.drawable.autocomplete_rounded_bottom) )
        // A transparent color drawable, so by default the input field draws no background of its
        // own.
        textViewBackground = ColorDrawable(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        )
        hintColor = ContextCompat.getColor(context, R.color.autocomplete_hint)
    }

    constructor(uiConfig: CustomedAutocompleteUIConfig) {
        suggestionUIConfig = uiConfig.suggestionUIConfig
        inputStyleConfig = uiConfig.inputStyleConfig
        popupBackground = uiConfig.popupBackground
        textViewBackground = uiConfig.textViewBackground
        hintColor = uiConfig.hintColor
    }

    /**
     * All customizable Elements
     */

    //suggestion
    var suggestionUIConfig : SuggestionUIConfig


    //input
    var inputStyleConfig : StyleConfig

    //conversation
    var conversationFragmentHeight : Int? = null

    //general
    var popupBackground : Pair<Drawable?, Drawable?>

    var textViewBackground: Drawable

    var hintColor : Int

    /**
     * Controls how suggestion rows are made and filled; the context is used only to resolve the
     * default row text color.
     */
    class SuggestionUIConfig(context: Context) {
        interface SuggestionFactory {
            fun create(context: Context, parent: ViewGroup): View
            fun update(view: View, text: Spannable, style: StyleConfig?)
        }

        companion object {
            internal val suggestionView = ViewInfo(
                R.layout.autocomplete_row,
                R.id.auto_row
            )
        }

        /**
         * The default factory: create inflates the row layout without attaching it to parent, and
         * update writes into the row's auto_row view. Assign a replacement here to build rows
         * differently.
         */
        var overrideFactory:SuggestionFactory = object :SuggestionFactory{
            override fun create(context: Context, parent: ViewGroup): View {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(
                    suggestionView.layoutRes, parent, false
                )
                return view
            }

            // Looks up the row id with findOptionalIncSelf; if that finds no TextView, nothing is
            // written, and a null style leaves the current styling unchanged.
            override fun update(view: View, text: Spannable, style : StyleConfig?) {
                (view.findOptionalIncSelf(suggestionView.innerActiveViewId) as? TextView)?.apply {
                    this.text = text
                    style?.let {
                        setStyleConfig(it)
                    }
                }
            }
        }
        /**
         * The default row style is size 14, with the same color resource as the input text.
         */
        var rowStyleConfig : StyleConfig= StyleConfig(size = 14,
            color = ContextCompat.getColor(context, R.color.autocomplete_input),
            font = Typeface.DEFAULT)




    }

}
