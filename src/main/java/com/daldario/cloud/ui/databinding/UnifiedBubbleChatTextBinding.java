/*
 * Inflates or wraps the unified_bubble_chat_text layout, whose root is a ChatTextView. bind checks
 * the root for null, casts it, and stores the one view both as the root and as
 * ceBubbleContentChatText, so there is nothing to search for by ID.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daldario.cloud.ui.R;
import com.daldario.cloud.ui.views.ChatTextView;

/**
 * Utility class for inflating/binding unified_bubble_chat_text layout resource.
 */
public final class UnifiedBubbleChatTextBinding implements ViewBinding {

    /**
     * Returned by getRoot; shares its instance with ceBubbleContentChatText.
     */
    @NonNull
    private final ChatTextView rootView;

    /**
     * The same ChatTextView as the root, named for use by callers.
     */
    @NonNull
    public final ChatTextView ceBubbleContentChatText;

    private UnifiedBubbleChatTextBinding(@NonNull ChatTextView rootView,
            @NonNull ChatTextView ceBubbleContentChatText) {
        this.rootView = rootView;
        this.ceBubbleContentChatText = ceBubbleContentChatText;
    }

    @Override
    @NonNull
    public ChatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static UnifiedBubbleChatTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so no container layout params are applied during inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnifiedBubbleChatTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach; the flag below decides, and a null parent with true throws
        // at addView.
        View root = inflater.inflate(R.layout.unified_bubble_chat_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnifiedBubbleChatTextBinding bind(@NonNull View rootView) {
        // Stops a null from being cast and stored as both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a ChatTextView.
        ChatTextView ceBubbleContentChatText = (ChatTextView) rootView;

        return new UnifiedBubbleChatTextBinding((ChatTextView) rootView, ceBubbleContentChatText);
    }
}
