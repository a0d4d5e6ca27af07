/*
 * Inflates or wraps the queue_strip_text layout, whose root is itself an AppCompatTextView. No
 * child lookups are needed, so bind only checks for null and casts before building the binding.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daldario.cloud.ui.R;

/**
 * Utility class for inflating/binding queue_strip_text layout resource.
 */
public final class QueueStripTextBinding implements ViewBinding {

    /**
     * The single view of the layout; there is no separate child field because the text view is the
     * root.
     */
    @NonNull
    private final AppCompatTextView rootView;

    private QueueStripTextBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static QueueStripTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QueueStripTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, leaving the attach decision to the flag checked next; a null
        // parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.queue_strip_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QueueStripTextBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time, and a null cast would succeed, so this check
        // keeps a binding from holding a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not an AppCompatTextView.
        return new QueueStripTextBinding((AppCompatTextView) rootView);
    }
}
