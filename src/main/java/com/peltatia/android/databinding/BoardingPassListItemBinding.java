/*
 * Inflates or wraps the boarding_pass_list_item layout and keeps typed references to its
 * ConstraintLayout root and six child views. Both inflate overloads end in bind, which finds each
 * child by resource id once, so callers read fields instead of repeating findViewById. The
 * instance holds no other state.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class BoardingPassListItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. Its type is ConstraintLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boardingPassArrow;

  @NonNull
  public final TextView boardingPassErrorMsg;

  @NonNull
  public final TextView dateOfJourney;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final TextView flightNumberLabel;

  @NonNull
  public final TextView tripSegment;

  private BoardingPassListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView boardingPassArrow, @NonNull TextView boardingPassErrorMsg,
      @NonNull TextView dateOfJourney, @NonNull TextView flightNumber,
      @NonNull TextView flightNumberLabel, @NonNull TextView tripSegment) {
    this.rootView = rootView;
    this.boardingPassArrow = boardingPassArrow;
    this.boardingPassErrorMsg = boardingPassErrorMsg;
    this.dateOfJourney = dateOfJourney;
    this.flightNumber = flightNumber;
    this.flightNumberLabel = flightNumberLabel;
    this.tripSegment = tripSegment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardingPassListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardingPassListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. Attaching happens just below, so both cases go through the same
    // bind path.
    View root = inflater.inflate(R.layout.boarding_pass_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardingPassListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break out of this labeled block skips the return and reaches the throw, with id still
    // holding the lookup that failed. For example, if flight_number is absent, id equals
    // R.id.flight_number and the message names that resource.
    missingId: {
      id = R.id.boarding_pass_arrow;
      ImageView boardingPassArrow = rootView.findViewById(id);
      if (boardingPassArrow == null) {
        break missingId;
      }

      id = R.id.boarding_pass_error_msg;
      TextView boardingPassErrorMsg = rootView.findViewById(id);
      if (boardingPassErrorMsg == null) {
        break missingId;
      }

      id = R.id.date_of_journey;
      TextView dateOfJourney = rootView.findViewById(id);
      if (dateOfJourney == null) {
        break missingId;
      }

      id = R.id.flight_number;
      TextView flightNumber = rootView.findViewById(id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.flight_number_label;
      TextView flightNumberLabel = rootView.findViewById(id);
      if (flightNumberLabel == null) {
        break missingId;
      }

      id = R.id.trip_segment;
      TextView tripSegment = rootView.findViewById(id);
      if (tripSegment == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when every id resolved.
      return new BoardingPassListItemBinding((ConstraintLayout) rootView, boardingPassArrow,
          boardingPassErrorMsg, dateOfJourney, flightNumber, flightNumberLabel, tripSegment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
