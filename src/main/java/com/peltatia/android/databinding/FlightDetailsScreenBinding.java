/*
 * Holds typed references into the flight_details_screen layout: a RecyclerView named
 * itineraryBoundList, and a stickyBoundHeading ConstraintLayout with its stickyHeaderText and
 * stickyTravelTime texts. The views are reached through inflate, which inflates the layout and
 * passes the root to bind, or through bind on a root inflated by other means. bind searches the
 * whole tree under the root, not only direct children. It throws on the first view that is absent,
 * so a returned instance always has all four.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class FlightDetailsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itineraryBoundList;

  @NonNull
  public final ConstraintLayout stickyBoundHeading;

  @NonNull
  public final TextView stickyHeaderText;

  @NonNull
  public final TextView stickyTravelTime;

  private FlightDetailsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itineraryBoundList, @NonNull ConstraintLayout stickyBoundHeading,
      @NonNull TextView stickyHeaderText, @NonNull TextView stickyTravelTime) {
    this.rootView = rootView;
    this.itineraryBoundList = itineraryBoundList;
    this.stickyBoundHeading = stickyBoundHeading;
    this.stickyHeaderText = stickyHeaderText;
    this.stickyTravelTime = stickyTravelTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the root gets no container
    // layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_details_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If itineraryBoundList and stickyBoundHeading exist but stickyHeaderText does not, the third
    // check breaks out and stickyTravelTime is never looked up.
    missingId: {
      id = R.id.itineraryBoundList;
      RecyclerView itineraryBoundList = rootView.findViewById(id);
      if (itineraryBoundList == null) {
        break missingId;
      }

      id = R.id.stickyBoundHeading;
      ConstraintLayout stickyBoundHeading = rootView.findViewById(id);
      if (stickyBoundHeading == null) {
        break missingId;
      }

      id = R.id.stickyHeaderText;
      TextView stickyHeaderText = rootView.findViewById(id);
      if (stickyHeaderText == null) {
        break missingId;
      }

      id = R.id.stickyTravelTime;
      TextView stickyTravelTime = rootView.findViewById(id);
      if (stickyTravelTime == null) {
        break missingId;
      }

      // itineraryBoundList is bound only as a view. bind sets no adapter or layout manager on it.
      return new FlightDetailsScreenBinding((ConstraintLayout) rootView, itineraryBoundList,
          stickyBoundHeading, stickyHeaderText, stickyTravelTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
