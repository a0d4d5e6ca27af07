/*
 * Gives typed access to a string-keyed map of option styling values and a selection listener. Each
 * property reads and writes its own key in the map passed in. Writes through this object therefore
 * show up in the caller's map, and later writes to that map show up here.
 */
package com.daldario.cloud.ui.views

import android.graphics.Typeface
import android.graphics.drawable.Drawable

open class OptionsProperties(private val map: MutableMap<String, Any?>) {

    /**
     * Holds gravity flags; OptionsAdapter combines this value with the vertical one using a
     * bitwise or when both are set.
     */
    var optionsHorizontalAlignment: Int?
        set(value) { map["optionsHorizontalAlignment"] = value }
        get() = map["optionsHorizontalAlignment"] as Int?

    var optionsVerticalAlignment: Int?
        set(value) { map["optionsVerticalAlignment"] = value }
        get() = map["optionsVerticalAlignment"] as Int?

    var optionsTextSize: Float?
        set(value) { map["optionsTextSize"] = value }
        get() = map["optionsTextSize"] as Float?

    var optionsFont: Typeface?
        set(value) { map["optionsFont"] = value }
        get() = map["optionsFont"] as Typeface?

    var optionsTextColor: Int?
        set(value) { map["optionsTextColor"] = value }
        get() = map["optionsTextColor"] as Int?

    var optionsBackground: Drawable?
        set(value) { map["optionsBackground"] = value }
        get() = map["optionsBackground"] as Drawable?

    var optionsLineCount: Int?
        set(value) { map["optionsLineCount"] = value }
        get() = map["optionsLineCount"] as Int?

    var optionsPadding: IntArray?
        set(value) { map["optionsPadding"] = value }
        get() = map["optionsPadding"] as IntArray?

    var optionsListener: OptionActionListener?
        set(value) { map["optionsListener"] = value }
        get() = map["optionsListener"] as OptionActionListener?

    // Keeps only values of the expected types; every key ends up present in the map
    init {
        optionsHorizontalAlignment = map["optionsHorizontalAlignment"] as? Int
        optionsVerticalAlignment = map["optionsVerticalAlignment"] as? Int
        // A Double stored under this key becomes null, because as? Float does not convert between
        // number types.
        optionsTextSize = map["optionsTextSize"] as? Float
        optionsFont = map["optionsFont"] as? Typeface
        optionsTextColor = map["optionsTextColor"] as? Int
        optionsBackground = map["optionsBackground"] as? Drawable
        optionsLineCount = map["optionsLineCount"] as? Int
        // Padding must be an IntArray; a List of Int is dropped to null.
        optionsPadding = map["optionsPadding"] as? IntArray
        optionsListener = map["optionsListener"] as? OptionActionListener
    }
}
