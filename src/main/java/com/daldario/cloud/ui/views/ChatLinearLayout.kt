package com.daldario.cloud.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout

import com.daldario.cloud.ui.components.ChatComponent
import com.daldario.cloud.ui.views.autocomplete.ChatInputViewProvider

/**
 * Linear layout container.
 */
class ChatLinearLayout : LinearLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Views without a view are skipped. Only PortableCmpAdapter carries a position; any other
     * adapter, or an unlisted position, is appended at the end.
     */
    fun addCmpView(adapter: ChatComponent<*>) {
        val cmpView = adapter.view ?: return

        val position = (adapter as? PortableCmpAdapter)?.positionInChat

        when (position) {
            // appended after all other children
            PositionInChat.Bottom -> addView(cmpView, childCount)
            // placed as the first child
            PositionInChat.Top -> addView(cmpView, 0)
            // placed right before the input field
            PositionInChat.AboveInput -> {
                // Searches backward from the last child for the first ChatInputViewProvider; -1
                // means none was found.
                var indexOfInputField = childCount - 1
                while (indexOfInputField >= 0 && getChildAt(indexOfInputField) !is ChatInputViewProvider) indexOfInputField--

                if (indexOfInputField >= 0) {
                    // Inserting at the input field's index puts the component right above it. When
                    // no input field is found, the component is not added at all.
                    addView(cmpView, indexOfInputField)
                } else {
                    Log.e(TAG, "Failed to locate input field")
                }
            }
            else -> {
                addView(cmpView)
            }
        }
    }

    private companion object {
        const val TAG = "ChatContainer"
    }
}
