/*
 * Inflates the statusbar_view layout directly into a required parent and binds the parent as the
 * root. It exposes a StatusView and an AppCompatTextView found beneath that parent. bind looks up
 * both children in order and throws on the first that is missing, so a returned binding never
 * holds a null view.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;
import com.daldario.cloud.ui.views.StatusView;

/**
 * Utility class for inflating/binding statusbar_view layout resource.
 */
public final class StatusbarViewBinding implements ViewBinding {

    /**
     * Typed as plain View because the root is whatever container the caller supplies, not a view
     * from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final StatusView statusbarStatus;

    @NonNull
    public final AppCompatTextView statusbarTimestamp;

    private StatusbarViewBinding(@NonNull View rootView, @NonNull StatusView statusbarStatus,
            @NonNull AppCompatTextView statusbarTimestamp) {
        this.rootView = rootView;
        this.statusbarStatus = statusbarStatus;
        this.statusbarTimestamp = statusbarTimestamp;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * No parent-less overload exists: the layout's views are placed straight into parent, so one
     * is required.
     */
    @NonNull
    public static StatusbarViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent immediately, which is
        // why the parent, not the inflated view, is passed to bind.
        inflater.inflate(R.layout.statusbar_view, parent);
        return bind(parent);
    }

    @NonNull
    public static StatusbarViewBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the first missing
        // view; if the status view is absent, the timestamp is never searched.
        int id;
        missingId: {
            StatusView statusbarStatus = ViewBindings.findChildViewById(rootView, id = R.id.statusbar_status);
            if (statusbarStatus == null) {
                break missingId;
            }

            AppCompatTextView statusbarTimestamp = ViewBindings.findChildViewById(rootView, id = R.id.statusbar_timestamp);
            if (statusbarTimestamp == null) {
                break missingId;
            }

            return new StatusbarViewBinding(rootView, statusbarStatus, statusbarTimestamp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
