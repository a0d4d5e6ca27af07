/*
 * Inflates or wraps the send_view layout, whose root is a SendView. bind checks the root for null,
 * casts it, and stores it both as the root and as inputSendView. The binding therefore holds a
 * single view under two names.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daldario.cloud.ui.R;
import com.daldario.cloud.ui.views.SendView;

/**
 * Utility class for inflating/binding send_view layout resource.
 */
public final class SendViewBinding implements ViewBinding {

    /**
     * Returned by getRoot; holds the same instance as inputSendView.
     */
    @NonNull
    private final SendView rootView;

    /**
     * Alias of the root SendView, not a separate child view.
     */
    @NonNull
    public final SendView inputSendView;

    private SendViewBinding(@NonNull SendView rootView,
            @NonNull SendView inputSendView) {
        this.rootView = rootView;
        this.inputSendView = inputSendView;
    }

    @Override
    @NonNull
    public SendView getRoot() {
        return rootView;
    }

    @NonNull
    public static SendViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; addView below does when asked, and throws if parent is
        // null.
        View root = inflater.inflate(R.layout.send_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendViewBinding bind(@NonNull View rootView) {
        // A null would otherwise pass the casts and leave both fields null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a SendView.
        SendView inputSendView = (SendView) rootView;

        return new SendViewBinding((SendView) rootView, inputSendView);
    }
}
