/*
 * Gives typed access to one itinerary_bound_list_item row: a boundHeading ConstraintLayout with
 * boundHeaderText and boundTravelTime, plus a segmentDetails LinearLayout. inflate creates the
 * row, optionally attaches it to parent, and hands the root to bind. bind checks the four views in
 * field order and returns a holder only if all are present. Otherwise it throws with the name of
 * the first missing id.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class ItineraryBoundListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boundHeaderText;

  @NonNull
  public final ConstraintLayout boundHeading;

  @NonNull
  public final TextView boundTravelTime;

  @NonNull
  public final LinearLayout segmentDetails;

  private ItineraryBoundListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boundHeaderText, @NonNull ConstraintLayout boundHeading,
      @NonNull TextView boundTravelTime, @NonNull LinearLayout segmentDetails) {
    this.rootView = rootView;
    this.boundHeaderText = boundHeaderText;
    this.boundHeading = boundHeading;
    this.boundTravelTime = boundTravelTime;
    this.segmentDetails = segmentDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryBoundListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root that parent's layout params while
   * leaving it detached, for containers that add children themselves.
   */
  @NonNull
  public static ItineraryBoundListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itinerary_bound_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryBoundListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.boundHeaderText;
      TextView boundHeaderText = rootView.findViewById(id);
      if (boundHeaderText == null) {
        break missingId;
      }

      id = R.id.boundHeading;
      ConstraintLayout boundHeading = rootView.findViewById(id);
      if (boundHeading == null) {
        break missingId;
      }

      id = R.id.boundTravelTime;
      TextView boundTravelTime = rootView.findViewById(id);
      if (boundTravelTime == null) {
        break missingId;
      }

      // segmentDetails is the last check. If only it is missing, the three earlier lookups have
      // run and id names segmentDetails.
      id = R.id.segmentDetails;
      LinearLayout segmentDetails = rootView.findViewById(id);
      if (segmentDetails == null) {
        break missingId;
      }

      // boundHeading is a separate child found by id, unlike CityItemBinding, where parentView is
      // the root itself.
      return new ItineraryBoundListItemBinding((ConstraintLayout) rootView, boundHeaderText,
          boundHeading, boundTravelTime, segmentDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
