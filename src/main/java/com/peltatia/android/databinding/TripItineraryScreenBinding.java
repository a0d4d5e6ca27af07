/*
 * Binds trip_itinerary_screen into a typed holder covering its toolbar and title, two more info
 * views, a check-in status section with its button, and tabs over a pager. inflate produces the
 * tree and passes it to bind, which resolves each view in field order and constructs the holder
 * only once the last lookup succeeds. The ids keep their layout spellings, camelCase for the
 * check-in and itinerary views and snake_case for provider_logo, and each field is looked up by
 * that exact id.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds trip_itinerary_screen. All eight views are required, and the root must be a
 * ConstraintLayout.
 */
public final class TripItineraryScreenBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns it already typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The button and its section below are bound separately, so either can be changed without
     * going through the other.
     */
    @NonNull
    public final MaterialButton checkinStatusButton;

    @NonNull
    public final FrameLayout checkinStatusSection;

    /**
     * Only the pager itself is bound; this class does not link it to itineraryTabs, so any tab and
     * page syncing must happen elsewhere.
     */
    @NonNull
    public final ViewPager2 itineraryItems;

    @NonNull
    public final TabLayout itineraryTabs;

    @NonNull
    public final TextView ond;

    @NonNull
    public final ImageView providerLogo;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so a binding exists only after bind has found every argument.
     */
    private TripItineraryScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton checkinStatusButton, @NonNull FrameLayout checkinStatusSection,
            @NonNull ViewPager2 itineraryItems, @NonNull TabLayout itineraryTabs,
            @NonNull TextView ond, @NonNull ImageView providerLogo,
            @NonNull TextView title, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.checkinStatusButton = checkinStatusButton;
        this.checkinStatusSection = checkinStatusSection;
        this.itineraryItems = itineraryItems;
        this.itineraryTabs = itineraryTabs;
        this.ond = ond;
        this.providerLogo = providerLogo;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TripItineraryScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are not applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripItineraryScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the inflater returns this layout's root, which bind needs,
        // rather than parent.
        View root = inflater.inflate(R.layout.trip_itinerary_screen, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripItineraryScreenBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Every failed lookup breaks out with id naming the view that was not found; the return
        // inside the block is the only success exit.
        missingId: {
            // Each R.id reference must exist as written: renaming the id in the layout without
            // changing it here stops compilation instead of failing at bind.
            id = R.id.checkinStatusButton;
            MaterialButton checkinStatusButton = ViewBindings.findChildViewById(rootView, id);
            if (checkinStatusButton == null) {
                break missingId;
            }

            id = R.id.checkinStatusSection;
            FrameLayout checkinStatusSection = ViewBindings.findChildViewById(rootView, id);
            if (checkinStatusSection == null) {
                break missingId;
            }

            id = R.id.itineraryItems;
            ViewPager2 itineraryItems = ViewBindings.findChildViewById(rootView, id);
            if (itineraryItems == null) {
                break missingId;
            }

            id = R.id.itineraryTabs;
            TabLayout itineraryTabs = ViewBindings.findChildViewById(rootView, id);
            if (itineraryTabs == null) {
                break missingId;
            }

            id = R.id.ond;
            TextView ond = ViewBindings.findChildViewById(rootView, id);
            if (ond == null) {
                break missingId;
            }

            id = R.id.provider_logo;
            ImageView providerLogo = ViewBindings.findChildViewById(rootView, id);
            if (providerLogo == null) {
                break missingId;
            }

            // R.id.title and R.id.toolbar are also used by another screen layout, but this lookup
            // searches only under rootView, so it finds this screen's views.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new TripItineraryScreenBinding((ConstraintLayout) rootView, checkinStatusButton,
                    checkinStatusSection, itineraryItems, itineraryTabs, ond, providerLogo, title,
                    toolbar);
        }
        // If checkinStatusButton is found but checkinStatusSection is not, id is
        // R.id.checkinStatusSection and the message names it; the six later ids are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
