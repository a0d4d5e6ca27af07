/*
 * Inflates or wraps the remote_options_recycler layout, whose root view is a RecyclerView. bind
 * checks for null and casts the root once for each of the two fields. Both fields therefore
 * reference the same RecyclerView instance.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daldario.cloud.ui.R;

/**
 * Utility class for inflating/binding remote_options_recycler layout resource.
 */
public final class RemoteOptionsRecyclerBinding implements ViewBinding {

    @NonNull
    private final RecyclerView rootView;

    /**
     * Refers to the same RecyclerView object as rootView, so reading it or calling getRoot reaches
     * one and the same view.
     */
    @NonNull
    public final RecyclerView viewholderRemoteBubbleOptionsRecycler;

    private RemoteOptionsRecyclerBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView viewholderRemoteBubbleOptionsRecycler) {
        this.rootView = rootView;
        this.viewholderRemoteBubbleOptionsRecycler = viewholderRemoteBubbleOptionsRecycler;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteOptionsRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoteOptionsRecyclerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is always deferred here and done by addView below when asked; passing
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.remote_options_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoteOptionsRecyclerBinding bind(@NonNull View rootView) {
        // Without this check a null view would pass both casts and yield a binding whose fields
        // are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is also the named view, so no lookup by ID is done; a root that is not a
        // RecyclerView fails here with ClassCastException.
        RecyclerView viewholderRemoteBubbleOptionsRecycler = (RecyclerView) rootView;

        return new RemoteOptionsRecyclerBinding((RecyclerView) rootView, viewholderRemoteBubbleOptionsRecycler);
    }
}
