/*
 * Inflates or wraps the progress_spinner_view layout, giving typed access to its FrameLayout root
 * and the ProgressBar with ID progress_spinner. Every inflate path funnels into bind, which does
 * the single child lookup and either builds the binding or throws naming the missing ID.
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
 * Utility class for inflating/binding progress_spinner_view layout resource.
 */
public final class ProgressSpinnerViewBinding implements ViewBinding {

    /**
     * Set only through bind, where the supplied view is cast to FrameLayout, so a root of another
     * type fails there.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressSpinner;

    private ProgressSpinnerViewBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar progressSpinner) {
        this.rootView = rootView;
        this.progressSpinner = progressSpinner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach, so the caller owns
        // placing the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressSpinnerViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, so a true attachToParent is honoured by the
        // explicit addView; a null parent with true throws there.
        View root = inflater.inflate(R.layout.progress_spinner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressSpinnerViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The assignment to id records which lookup is running, so the failure path can report
            // it after breaking out of the block.
            ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id = R.id.progress_spinner);
            if (progressSpinner == null) {
                break missingId;
            }

            return new ProgressSpinnerViewBinding((FrameLayout) rootView, progressSpinner);
        }
        // getResourceName turns the integer ID into its full resource name for the message, and
        // itself throws Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
