/*
 * Binds trip_item_footer, a ConstraintLayout holding a title TextView and a primary
 * MaterialButton, to a typed holder. inflate creates the tree and delegates to bind, and bind
 * confirms both views exist before the private constructor runs, so both public fields are
 * non-null on every returned instance.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;

public final class TripItemFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView actionTitle;

    @NonNull
    public final MaterialButton addActionPrimary;

    /**
     * Private, so the only way in is bind after its checks.
     */
    private TripItemFooterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionTitle,
            @NonNull MaterialButton addActionPrimary) {
        this.rootView = rootView;
        this.actionTitle = actionTitle;
        this.addActionPrimary = addActionPrimary;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TripItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripItemFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the inflater returns this layout's root rather than parent;
        // a true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.trip_item_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripItemFooterBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // action_title is checked first, so when both views are missing the error names
        // action_title alone.
        missingId: {
            id = R.id.action_title;
            TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
            if (actionTitle == null) {
                break missingId;
            }

            id = R.id.add_action_primary;
            MaterialButton addActionPrimary = ViewBindings.findChildViewById(rootView, id);
            if (addActionPrimary == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new TripItemFooterBinding((ConstraintLayout) rootView, actionTitle,
                    addActionPrimary);
        }
        // getResourceName converts the failing int id into its readable resource name, so the
        // exception text shows the id's name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
