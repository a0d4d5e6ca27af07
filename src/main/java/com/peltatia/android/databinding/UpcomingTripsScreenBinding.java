/*
 * Maps the upcoming_trips_screen layout onto typed fields: a RecyclerView at upcoming_trip_list
 * and a nested NoBookingsLayoutBinding for the layout included at empty_booking_card. inflate
 * builds the layout and passes its root to bind, which resolves both ids or throws naming the
 * first one missing.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class UpcomingTripsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoBookingsLayoutBinding emptyBookingCard;

  @NonNull
  public final RecyclerView upcomingTripList;

  private UpcomingTripsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoBookingsLayoutBinding emptyBookingCard, @NonNull RecyclerView upcomingTripList) {
    this.rootView = rootView;
    this.emptyBookingCard = emptyBookingCard;
    this.upcomingTripList = upcomingTripList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingTripsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingTripsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so bind receives the layout root
    // itself.
    View root = inflater.inflate(R.layout.upcoming_trips_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingTripsScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The card is looked up first, so if both ids are missing the message names
    // empty_booking_card. Whatever NoBookingsLayoutBinding.bind checks inside the card also runs
    // before the list is looked up.
    missingId: {
      id = R.id.empty_booking_card;
      View emptyBookingCard = ViewBindings.findChildViewById(rootView, id);
      if (emptyBookingCard == null) {
        break missingId;
      }
      NoBookingsLayoutBinding binding_emptyBookingCard = NoBookingsLayoutBinding.bind(emptyBookingCard);

      id = R.id.upcoming_trip_list;
      RecyclerView upcomingTripList = ViewBindings.findChildViewById(rootView, id);
      if (upcomingTripList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new UpcomingTripsScreenBinding((ConstraintLayout) rootView, binding_emptyBookingCard,
          upcomingTripList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
