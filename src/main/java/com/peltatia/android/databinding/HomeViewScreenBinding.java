/*
 * Inflates a layout whose root is a FrameLayout, finds twelve views inside it by id and keeps them
 * in final fields. inflate always ends in bind, and bind alone serves views inflated elsewhere.
 * The private constructor is reached only after every lookup succeeds. Lookups run in the order
 * the fields are declared, and the first missing id decides the exception message.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Holds the views of the home_view_screen layout (the welcome screen); every view must exist or
 * bind throws.
 */
public final class HomeViewScreenBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the view it was given to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button about;

  @NonNull
  public final Button bookingCheckin;

  @NonNull
  public final TextView bookingSubtitle;

  @NonNull
  public final TextView bookingTitle;

  @NonNull
  public final ImageView homeViewBg1;

  @NonNull
  public final ImageView homeViewBg2;

  @NonNull
  public final ImageView homeViewBg3;

  @NonNull
  public final ImageView homeViewBg4;

  @NonNull
  public final Button searchTrip;

  @NonNull
  public final LinearLayout upcomingTripLayout;

  @NonNull
  public final Button upcomingTrips;

  @NonNull
  public final LinearLayout welcomeLyt;

  /**
   * Stores the views bind found without checking them again, so any caller must pass non-null
   * views, which bind guarantees.
   */
  private HomeViewScreenBinding(@NonNull FrameLayout rootView, @NonNull Button about,
      @NonNull Button bookingCheckin, @NonNull TextView bookingSubtitle,
      @NonNull TextView bookingTitle, @NonNull ImageView homeViewBg1,
      @NonNull ImageView homeViewBg2, @NonNull ImageView homeViewBg3,
      @NonNull ImageView homeViewBg4, @NonNull Button searchTrip,
      @NonNull LinearLayout upcomingTripLayout, @NonNull Button upcomingTrips,
      @NonNull LinearLayout welcomeLyt) {
    this.rootView = rootView;
    this.about = about;
    this.bookingCheckin = bookingCheckin;
    this.bookingSubtitle = bookingSubtitle;
    this.bookingTitle = bookingTitle;
    this.homeViewBg1 = homeViewBg1;
    this.homeViewBg2 = homeViewBg2;
    this.homeViewBg3 = homeViewBg3;
    this.homeViewBg4 = homeViewBg4;
    this.searchTrip = searchTrip;
    this.upcomingTripLayout = upcomingTripLayout;
    this.upcomingTrips = upcomingTrips;
    this.welcomeLyt = welcomeLyt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout root's own layout params are ignored; use the three-argument
   * form to get params from a container.
   */
  @NonNull
  public static HomeViewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes layout params; when attachToParent is true
    // the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.home_view_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On a missing id, break leaves the labeled block with id still holding that id. If, say,
   * home_view_bg3 is absent, bg1 and bg2 were found, id is R.id.home_view_bg3, and the
   * NullPointerException names that entry.
   */
  @NonNull
  public static HomeViewScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.about;
      Button about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      // Ids use underscores while the fields are camelCase, so R.id.booking_checkin fills
      // bookingCheckin; an id renamed in the layout must be renamed here too.
      id = R.id.booking_checkin;
      Button bookingCheckin = ViewBindings.findChildViewById(rootView, id);
      if (bookingCheckin == null) {
        break missingId;
      }

      id = R.id.booking_subtitle;
      TextView bookingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingSubtitle == null) {
        break missingId;
      }

      id = R.id.booking_title;
      TextView bookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingTitle == null) {
        break missingId;
      }

      id = R.id.home_view_bg1;
      ImageView homeViewBg1 = ViewBindings.findChildViewById(rootView, id);
      if (homeViewBg1 == null) {
        break missingId;
      }

      id = R.id.home_view_bg2;
      ImageView homeViewBg2 = ViewBindings.findChildViewById(rootView, id);
      if (homeViewBg2 == null) {
        break missingId;
      }

      id = R.id.home_view_bg3;
      ImageView homeViewBg3 = ViewBindings.findChildViewById(rootView, id);
      if (homeViewBg3 == null) {
        break missingId;
      }

      id = R.id.home_view_bg4;
      ImageView homeViewBg4 = ViewBindings.findChildViewById(rootView, id);
      if (homeViewBg4 == null) {
        break missingId;
      }

      id = R.id.search_trip;
      Button searchTrip = ViewBindings.findChildViewById(rootView, id);
      if (searchTrip == null) {
        break missingId;
      }

      id = R.id.upcoming_trip_layout;
      LinearLayout upcomingTripLayout = ViewBindings.findChildViewById(rootView, id);
      if (upcomingTripLayout == null) {
        break missingId;
      }

      id = R.id.upcoming_trips;
      Button upcomingTrips = ViewBindings.findChildViewById(rootView, id);
      if (upcomingTrips == null) {
        break missingId;
      }

      id = R.id.welcome_lyt;
      LinearLayout welcomeLyt = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLyt == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new HomeViewScreenBinding((FrameLayout) rootView, about, bookingCheckin,
          bookingSubtitle, bookingTitle, homeViewBg1, homeViewBg2, homeViewBg3, homeViewBg4,
          searchTrip, upcomingTripLayout, upcomingTrips, welcomeLyt);
    }
    // getResourceName gives the full package:type/entry name of the id that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
