/*
 * Inflates or wraps the progress_item_viewholder layout and exposes its root FrameLayout and the
 * ProgressBar with ID progress as typed fields. Both inflate overloads end in bind. bind looks the
 * progress bar up under the given root and throws if it is absent, so a returned binding always
 * holds non-null views.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;

/**
 * Utility class for inflating/binding progress_item_viewholder layout resource.
 */
public final class ProgressItemViewholderBinding implements ViewBinding {

    /**
     * Holds the view passed to bind, cast to FrameLayout, so a root of any other type fails there
     * with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progress;

    private ProgressItemViewholderBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressItemViewholderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout parameters declared on the XML root are not resolved
        // against any container until the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressItemViewholderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching, and the attach happens on the next lines instead. attachToParent true with a
        // null parent ends in a NullPointerException at addView.
        View root = inflater.inflate(R.layout.progress_item_viewholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressItemViewholderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned inside the call so that, after the break, it still holds the ID whose
            // lookup failed, and the error below can name that view.
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id = R.id.progress);
            if (progress == null) {
                break missingId;
            }

            return new ProgressItemViewholderBinding((FrameLayout) rootView, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
