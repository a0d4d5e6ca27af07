/*
 * Inflates or wraps the unified_bubble_bottom_statusbar layout, whose root is a
 * BottomStatusbarView. bind needs no child lookup: it checks the root for null, casts it, and
 * stores it both as the root and as ceBubbleBottomStatusbar.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daldario.cloud.ui.R;
import com.daldario.cloud.ui.views.BottomStatusbarView;

/**
 * Utility class for inflating/binding unified_bubble_bottom_statusbar layout resource.
 */
public final class UnifiedBubbleBottomStatusbarBinding implements ViewBinding {

    /**
     * Returned by getRoot; the same object as ceBubbleBottomStatusbar.
     */
    @NonNull
    private final BottomStatusbarView rootView;

    /**
     * Alias of the root view, kept as a named field so callers can reach it without going through
     * getRoot.
     */
    @NonNull
    public final BottomStatusbarView ceBubbleBottomStatusbar;

    private UnifiedBubbleBottomStatusbarBinding(@NonNull BottomStatusbarView rootView,
            @NonNull BottomStatusbarView ceBubbleBottomStatusbar) {
        this.rootView = rootView;
        this.ceBubbleBottomStatusbar = ceBubbleBottomStatusbar;
    }

    @Override
    @NonNull
    public BottomStatusbarView getRoot() {
        return rootView;
    }

    @NonNull
    public static UnifiedBubbleBottomStatusbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Parent-less inflate, so the caller must add the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnifiedBubbleBottomStatusbarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never left to the inflater; it happens explicitly below, and a true flag
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.unified_bubble_bottom_statusbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnifiedBubbleBottomStatusbarBinding bind(@NonNull View rootView) {
        // Prevents a null root from passing the casts and producing a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a BottomStatusbarView fails here with ClassCastException.
        BottomStatusbarView ceBubbleBottomStatusbar = (BottomStatusbarView) rootView;

        return new UnifiedBubbleBottomStatusbarBinding((BottomStatusbarView) rootView, ceBubbleBottomStatusbar);
    }
}
