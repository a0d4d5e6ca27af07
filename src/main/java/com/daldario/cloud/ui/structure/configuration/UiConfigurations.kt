package com.daldario.cloud.ui.structure.configuration

import android.view.Gravity
import com.daldario.cloud.core.model.StatementScope

/**
 * Constants keep PascalCase names, which this inspection would otherwise flag. Gravity values are
 * bit flags, so combined alignments such as AlignTopLTR are built with "or". START and END follow
 * the layout direction, so they flip under RTL.
 */
@Suppress("ConstPropertyName")
class UiConfigurations {

    /**
     * @property AlignTop Push object to the top of its container, not changing its size.
     * @property AlignBottom Push object to the bottom of its container, not changing its size.
     * @property AlignTopLTR Push object to the top of its container, not changing its size.
     * @property AlignBottomLTR Push object to the bottom end of its container in LTR,
     * not changing its size.
     * @property AlignTopRTL Push object to the top of its container, not changing its size in RTL.
     * @property AlignBottomRTL Push object to the bottom end of its container in RTL,
     * not changing its size.
     * @property AlignStart Push object to the start edge of its container, not changing its size.
     * @property AlignEnd Push object to the end edge of its container, not changing its size.
     */
    object Alignment {
        /**
         * Push object to the top of its container, not changing its size.
         */
        const val AlignTop            = Gravity.TOP
        /**
         * Push object to the bottom of its container, not changing its size.
         */
        const val AlignBottom         = Gravity.BOTTOM
        /**
         * Push object to the top of its container, not changing its size.
         */
        const val AlignTopLTR         = Gravity.TOP or Gravity.START
        /**
         * Push object to the bottom end of its container in LTR,
         * not changing its size.
         */
        const val AlignBottomLTR      = Gravity.BOTTOM or Gravity.START
        /**
         * Push object to the top of its container, not changing its size in RTL.
         */
        const val AlignTopRTL         = Gravity.TOP or Gravity.END
        /**
         * Push object to the bottom end of its container in RTL,
         * not changing its size.
         */
        const val AlignBottomRTL      = Gravity.BOTTOM or Gravity.END
        /**
         * Push object to the start edge of its container, not changing its size.
         */
        const val AlignStart          = Gravity.START
        /**
         * Push object to the end edge of its container, not changing its size.
         */
        const val AlignEnd            = Gravity.END
        /**
         * Center vertically within the container.
         */
        const val AlignCenterVertical = Gravity.CENTER_VERTICAL
        /**
         * Center horizontally within the container.
         */
        const val AlignCenterHorizontal = Gravity.CENTER_HORIZONTAL
        /**
         * Place object in the center of its container in both the vertical and horizontal axis,
         * not changing its size.
         */
        const val AlignCenter         = Gravity.CENTER
    }

    /**
     * @property AlignLTR push the activity to the left in LTR devices
     * @property AlignRTL push the activity to the right in RTL devices
     */
    object StatusbarAlignment {
        /**
         * push the activity to the left in LTR devices
         */
        const val AlignLTR            = Gravity.START
        /**
         * push the activity to the right in RTL devices
         */
        const val AlignRTL            = Gravity.END
    }

    /**
     * @property ReadmoreThresholdRange Range(320..640)
     * @property DefaultDatePattern "HH:mm"
     */
    object FeaturesDefaults {
        /**
         * Keys are case-sensitive and use mixed naming styles, so a caller must match them
         * exactly. Values have different types: most are Boolean, "FastScrollDelta",
         * "HistoryPreLoad" and "ReadmoreThreshold" are Int, and "FetchChatLogRequest" is a map
         * keyed by StatementScope.
         */
        private val FeaturesDefaults = mapOf<String, Any>(
            "TimestampDisplay" to true,
            "DatestampDisplay" to true,
            "FloatingDatestamp" to false,
            "askAgent" to true,
            "typingIndication" to true,
            "chatbar" to true,
            "endLiveChatSupport" to true,
            "ChatFastScroll" to true,
            "FastScrollDelta" to 3,
            "HistoryPreLoad" to 14,
            "ReadmoreThreshold" to 320,
            "file_upload_ftr" to true,
            "Autocomplete" to true,
            "FetchChatLogRequest" to mapOf(
                StatementScope.BoldScope to true,
                StatementScope.AsyncScope to true,
            ),
            "UserChatLogRequest" to false
        )

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> getDefault(key: String): T? {
            // T is erased, so this cast does not filter by type. Null comes back only for a key
            // that is absent. A value of the wrong type fails later, where the caller uses it as
            // T.
            return FeaturesDefaults[key] as? T
        }

        /**
         * Absent keys read as false; for example, isEnabled("FloatingDatestamp") and
         * isEnabled("unknown") both return false. So do keys whose default is no Boolean
         * ("FetchChatLogRequest"): the chat's settings answer those.
         */
        @JvmStatic
        fun isEnabled(key: String): Boolean = getDefault<Any>(key) as? Boolean ?: false

        /**
         * Inclusive bounds. The default "ReadmoreThreshold" of 320 sits at the lower end.
         */
        @JvmStatic
        val ReadmoreThresholdRange = 320..640
        /**
         * 24-hour hours and minutes, for example "14:05".
         */
        const val DefaultDatePattern = "HH:mm"
    }
}
