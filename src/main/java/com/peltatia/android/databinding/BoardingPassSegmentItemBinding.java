/*
 * Binds the boarding_pass_segment_item layout, giving typed access to nine child views under a
 * ConstraintLayout root. Callers go through inflate, which passes the new tree to bind. bind
 * resolves the children by id one at a time and builds the binding only when all of them are
 * present; otherwise it throws with the first missing id. The fields are public and final, so code
 * reads views directly from them and cannot replace them after construction.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;

public final class BoardingPassSegmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView airlineLogo;

  @NonNull
  public final MaterialButton boardingPassAction;

  /**
   * Typed as plain View, so any view class under bottom_line is accepted without a narrower cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final ConstraintLayout flightNumberCopyLayout;

  @NonNull
  public final TextView flightNumberLabel;

  @NonNull
  public final LinearLayout passengersStatuses;

  @NonNull
  public final TextView segmentDate;

  @NonNull
  public final TextView segmentTitle;

  private BoardingPassSegmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView airlineLogo, @NonNull MaterialButton boardingPassAction,
      @NonNull View bottomLine, @NonNull TextView flightNumber,
      @NonNull ConstraintLayout flightNumberCopyLayout, @NonNull TextView flightNumberLabel,
      @NonNull LinearLayout passengersStatuses, @NonNull TextView segmentDate,
      @NonNull TextView segmentTitle) {
    this.rootView = rootView;
    this.airlineLogo = airlineLogo;
    this.boardingPassAction = boardingPassAction;
    this.bottomLine = bottomLine;
    this.flightNumber = flightNumber;
    this.flightNumberCopyLayout = flightNumberCopyLayout;
    this.flightNumberLabel = flightNumberLabel;
    this.passengersStatuses = passengersStatuses;
    this.segmentDate = segmentDate;
    this.segmentTitle = segmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardingPassSegmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardingPassSegmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent supplies layout params only; attaching happens below, so attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.boarding_pass_segment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardingPassSegmentItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The generic findChildViewById result is cast to the declared local type, so a view of
      // another class under this id throws ClassCastException instead of breaking out of the
      // block.
      id = R.id.airline_logo;
      ImageView airlineLogo = ViewBindings.findChildViewById(rootView, id);
      if (airlineLogo == null) {
        break missingId;
      }

      id = R.id.boarding_pass_action;
      MaterialButton boardingPassAction = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassAction == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.flight_number;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.flight_number_copy_layout;
      ConstraintLayout flightNumberCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightNumberCopyLayout == null) {
        break missingId;
      }

      id = R.id.flight_number_label;
      TextView flightNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (flightNumberLabel == null) {
        break missingId;
      }

      id = R.id.passengers_statuses;
      LinearLayout passengersStatuses = ViewBindings.findChildViewById(rootView, id);
      if (passengersStatuses == null) {
        break missingId;
      }

      id = R.id.segment_date;
      TextView segmentDate = ViewBindings.findChildViewById(rootView, id);
      if (segmentDate == null) {
        break missingId;
      }

      // segment_title is checked last, so it is reported only when the eight earlier views were
      // all found; a layout missing both flight_number and segment_title gets an error naming
      // flight_number.
      id = R.id.segment_title;
      TextView segmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (segmentTitle == null) {
        break missingId;
      }

      return new BoardingPassSegmentItemBinding((ConstraintLayout) rootView, airlineLogo,
          boardingPassAction, bottomLine, flightNumber, flightNumberCopyLayout, flightNumberLabel,
          passengersStatuses, segmentDate, segmentTitle);
    }
    // Runs only after a break; id still holds the failed lookup's resource id, which
    // getResourceName turns into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
