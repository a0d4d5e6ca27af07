/*
 * Binds the views of one booking item layout to typed final fields so code filling the item can
 * reach them without repeated lookups. inflate creates the layout and calls bind. bind finds 15
 * children by id in a fixed order and either builds the binding or throws for the first id it
 * cannot find. itemClickableArea is not looked up; it is the root view itself, so it and getRoot
 * refer to the same object.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

/**
 * Instances come only from bind; the private constructor receives views that bind has already
 * found.
 */
public final class MyBookingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout airportDetails;

  @NonNull
  public final TextView bookingNo;

  @NonNull
  public final TextView bookingNoLabel;

  @NonNull
  public final Button checkinButton;

  @NonNull
  public final TextView dates;

  @NonNull
  public final TextView gate;

  @NonNull
  public final TextView gateLabel;

  @NonNull
  public final ImageView itemArrow;

  /**
   * The same object as rootView and getRoot, so anything set on it, such as a click listener,
   * applies to the whole item.
   */
  @NonNull
  public final ConstraintLayout itemClickableArea;

  @NonNull
  public final TextView ond;

  @NonNull
  public final TextView passengers;

  @NonNull
  public final TextView passengersLabel;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView terminal;

  @NonNull
  public final TextView terminalLabel;

  /**
   * The parameter order must match the call in bind; most neighbours are TextViews, so a
   * misordered argument would compile and silently wire the wrong view.
   */
  private MyBookingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout airportDetails, @NonNull TextView bookingNo,
      @NonNull TextView bookingNoLabel, @NonNull Button checkinButton, @NonNull TextView dates,
      @NonNull TextView gate, @NonNull TextView gateLabel, @NonNull ImageView itemArrow,
      @NonNull ConstraintLayout itemClickableArea, @NonNull TextView ond,
      @NonNull TextView passengers, @NonNull TextView passengersLabel, @NonNull TextView status,
      @NonNull TextView statusLabel, @NonNull TextView terminal, @NonNull TextView terminalLabel) {
    this.rootView = rootView;
    this.airportDetails = airportDetails;
    this.bookingNo = bookingNo;
    this.bookingNoLabel = bookingNoLabel;
    this.checkinButton = checkinButton;
    this.dates = dates;
    this.gate = gate;
    this.gateLabel = gateLabel;
    this.itemArrow = itemArrow;
    this.itemClickableArea = itemClickableArea;
    this.ond = ond;
    this.passengers = passengers;
    this.passengersLabel = passengersLabel;
    this.status = status;
    this.statusLabel = statusLabel;
    this.terminal = terminal;
    this.terminalLabel = terminalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBookingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it directly.
   * Inflating with attachToRoot false still uses parent for the root's layout params while leaving
   * the attach decision to the caller.
   */
  @NonNull
  public static MyBookingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_bookings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout containing all 15 looked-up ids. findViewById also matches
   * the root itself, and a view of the wrong class under an id throws ClassCastException at its
   * assignment.
   */
  @NonNull
  public static MyBookingsItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id keeps the last id tried, and the root cast below leaves it untouched, so the code after
    // this block always names a lookup that returned null.
    missingId: {
      id = R.id.airportDetails;
      ConstraintLayout airportDetails = rootView.findViewById(id);
      if (airportDetails == null) {
        break missingId;
      }

      id = R.id.bookingNo;
      TextView bookingNo = rootView.findViewById(id);
      if (bookingNo == null) {
        break missingId;
      }

      id = R.id.bookingNoLabel;
      TextView bookingNoLabel = rootView.findViewById(id);
      if (bookingNoLabel == null) {
        break missingId;
      }

      // Typed Button, so a view of a non-Button class under this id fails the assignment with
      // ClassCastException rather than being reported as missing.
      id = R.id.checkinButton;
      Button checkinButton = rootView.findViewById(id);
      if (checkinButton == null) {
        break missingId;
      }

      id = R.id.dates;
      TextView dates = rootView.findViewById(id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.gate;
      TextView gate = rootView.findViewById(id);
      if (gate == null) {
        break missingId;
      }

      id = R.id.gateLabel;
      TextView gateLabel = rootView.findViewById(id);
      if (gateLabel == null) {
        break missingId;
      }

      id = R.id.itemArrow;
      ImageView itemArrow = rootView.findViewById(id);
      if (itemArrow == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups. A root that is not a ConstraintLayout
      // throws ClassCastException before ond and the later ids are checked, while absent earlier
      // ids are still reported first.
      ConstraintLayout itemClickableArea = (ConstraintLayout) rootView;

      id = R.id.ond;
      TextView ond = rootView.findViewById(id);
      if (ond == null) {
        break missingId;
      }

      id = R.id.passengers;
      TextView passengers = rootView.findViewById(id);
      if (passengers == null) {
        break missingId;
      }

      id = R.id.passengersLabel;
      TextView passengersLabel = rootView.findViewById(id);
      if (passengersLabel == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = rootView.findViewById(id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.terminal;
      TextView terminal = rootView.findViewById(id);
      if (terminal == null) {
        break missingId;
      }

      id = R.id.terminalLabel;
      TextView terminalLabel = rootView.findViewById(id);
      if (terminalLabel == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts yield the same object, so
      // itemClickableArea and getRoot stay identical.
      return new MyBookingsItemBinding((ConstraintLayout) rootView, airportDetails, bookingNo,
          bookingNoLabel, checkinButton, dates, gate, gateLabel, itemArrow, itemClickableArea, ond,
          passengers, passengersLabel, status, statusLabel, terminal, terminalLabel);
    }
    // Reached only by a break; converts the failing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
