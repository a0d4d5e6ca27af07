/*
 * Wraps an inflated trip_details_screen layout in typed references: a NestedScrollView root, a
 * LinearLayout for itinerary segments, a nested banner binding and a ConstraintLayout. Callers
 * either call inflate, which creates the view tree and always hands it to bind, or pass an
 * already-inflated view straight to bind. bind checks every required view before the private
 * constructor runs, so any returned instance has all fields set, and being final they never change
 * afterwards.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class TripDetailsScreenBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout itinerarySegmentsContainer;

    /**
     * Holds the binding built from the view under order_state_banner_view, not that raw view
     * itself.
     */
    @NonNull
    public final NotificationBannerViewBinding orderStateBannerView;

    /**
     * Named after the layout id R.id.parent; it has nothing to do with the parent ViewGroup
     * parameter of inflate.
     */
    @NonNull
    public final ConstraintLayout parent;

    private TripDetailsScreenBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout itinerarySegmentsContainer,
            @NonNull NotificationBannerViewBinding orderStateBannerView,
            @NonNull ConstraintLayout parent) {
        this.rootView = rootView;
        this.itinerarySegmentsContainer = itinerarySegmentsContainer;
        this.orderStateBannerView = orderStateBannerView;
        this.parent = parent;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TripDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach forced to false lets the inflater take layout params from
        // parent while still returning the layout's own root; with true it would return parent,
        // and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.trip_details_screen, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripDetailsScreenBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.itinerary_segments_container;
            LinearLayout itinerarySegmentsContainer = ViewBindings.findChildViewById(rootView, id);
            if (itinerarySegmentsContainer == null) {
                break missingId;
            }

            id = R.id.order_state_banner_view;
            // Fetched as a plain View because only the binding made from it on the next step is
            // kept.
            View orderStateBannerView = ViewBindings.findChildViewById(rootView, id);
            if (orderStateBannerView == null) {
                break missingId;
            }
            NotificationBannerViewBinding binding_orderStateBannerView = NotificationBannerViewBinding.bind(orderStateBannerView);

            id = R.id.parent;
            ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
            if (parent == null) {
                break missingId;
            }

            // The cast requires the layout root to be a NestedScrollView; any other root type
            // throws ClassCastException.
            return new TripDetailsScreenBinding((NestedScrollView) rootView, itinerarySegmentsContainer, binding_orderStateBannerView, parent);
        }
        // If itinerary_segments_container is found but order_state_banner_view is not, id still
        // holds R.id.order_state_banner_view, so the message names that view and parent is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
