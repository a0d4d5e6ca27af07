/*
 * Gives typed access to the views of trip_info_container_screen: a title, a toolbar, a TabLayout
 * and a ViewPager2 under a ConstraintLayout root. Both inflate overloads end in bind, which looks
 * the four views up in a fixed order and either builds the binding or throws naming the first one
 * absent. The title and toolbar ids also occur in the itinerary screen binding, but each lookup
 * searches only under the root it is given, so the two layouts do not interfere.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.peltatia.android.R;
import com.google.android.material.tabs.TabLayout;

public final class TripInfoContainerScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TabLayout tripDetailsTab;

    @NonNull
    public final ViewPager2 tripDetailsViewPager;

    /**
     * Private so that instances come only from bind, after every argument has been found non-null.
     */
    private TripInfoContainerScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
            @NonNull Toolbar toolbar, @NonNull TabLayout tripDetailsTab,
            @NonNull ViewPager2 tripDetailsViewPager) {
        this.rootView = rootView;
        this.title = title;
        this.toolbar = toolbar;
        this.tripDetailsTab = tripDetailsTab;
        this.tripDetailsViewPager = tripDetailsViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TripInfoContainerScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout_ attributes on the XML root are not applied, and the caller must
        // add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripInfoContainerScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the inflater returns this layout's root rather than parent;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.trip_info_container_screen, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripInfoContainerScreenBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path while id
        // remembers which lookup failed; returning from inside the block is the only way to
        // succeed.
        missingId: {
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

            id = R.id.trip_details_tab;
            TabLayout tripDetailsTab = ViewBindings.findChildViewById(rootView, id);
            if (tripDetailsTab == null) {
                break missingId;
            }

            id = R.id.trip_details_view_pager;
            ViewPager2 tripDetailsViewPager = ViewBindings.findChildViewById(rootView, id);
            if (tripDetailsViewPager == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new TripInfoContainerScreenBinding((ConstraintLayout) rootView, title, toolbar,
                    tripDetailsTab, tripDetailsViewPager);
        }
        // For a layout lacking only trip_details_view_pager, the first three lookups pass, id is
        // R.id.trip_details_view_pager, and getResourceName turns it into a name of the form
        // package:id/trip_details_view_pager for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
