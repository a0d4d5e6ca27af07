/*
 * Inflates or wraps the scroll_button layout, whose root is an AppCompatButton. bind needs no
 * child search: it checks the root for null, casts it, and stores it as both the root and
 * scrollDownFb.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.daldario.cloud.ui.R;

/**
 * Utility class for inflating/binding scroll_button layout resource.
 */
public final class ScrollButtonBinding implements ViewBinding {

    /**
     * Returned by getRoot; holds the same object as scrollDownFb.
     */
    @NonNull
    private final AppCompatButton rootView;

    /**
     * The same button as the root, exposed under its own name for callers that set listeners or
     * visibility on it.
     */
    @NonNull
    public final AppCompatButton scrollDownFb;

    private ScrollButtonBinding(@NonNull AppCompatButton rootView,
            @NonNull AppCompatButton scrollDownFb) {
        this.rootView = rootView;
        this.scrollDownFb = scrollDownFb;
    }

    @Override
    @NonNull
    public AppCompatButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollButtonBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attached by the inflater; the explicit addView below does it when attachToParent
        // is true, and throws if parent is null.
        View root = inflater.inflate(R.layout.scroll_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollButtonBinding bind(@NonNull View rootView) {
        // Stops a null from passing the casts and producing a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than AppCompatButton fails here with ClassCastException.
        AppCompatButton scrollDownFb = (AppCompatButton) rootView;

        return new ScrollButtonBinding((AppCompatButton) rootView, scrollDownFb);
    }
}
