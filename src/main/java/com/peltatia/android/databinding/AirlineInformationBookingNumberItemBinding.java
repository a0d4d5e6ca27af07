/*
 * Wraps the views of the airline_information_booking_number_item layout in one object whose public
 * final fields hold typed references to them. Either inflate overload produces a root view and
 * passes it to bind, and bind looks up the two text children and builds the instance. bind can
 * also be called directly on a view that was inflated elsewhere. The object keeps no state beyond
 * these view references, so it is only as current as the view tree it was bound to.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class AirlineInformationBookingNumberItemBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot; it is the same object as bookingNumberCopyLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind takes the root itself for this field.
   */
  @NonNull
  public final ConstraintLayout bookingNumberCopyLayout;

  @NonNull
  public final TextView bookingNumberLabel;

  @NonNull
  public final TextView bookingNumberValue;

  private AirlineInformationBookingNumberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookingNumberCopyLayout, @NonNull TextView bookingNumberLabel,
      @NonNull TextView bookingNumberValue) {
    this.rootView = rootView;
    this.bookingNumberCopyLayout = bookingNumberCopyLayout;
    this.bookingNumberLabel = bookingNumberLabel;
    this.bookingNumberValue = bookingNumberValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static AirlineInformationBookingNumberItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirlineInformationBookingNumberItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply only layout params; attaching happens below,
    // so attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.airline_information_booking_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirlineInformationBookingNumberItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // here before any missing child can be reported.
      ConstraintLayout bookingNumberCopyLayout = (ConstraintLayout) rootView;

      id = R.id.booking_number_label;
      TextView bookingNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingNumberLabel == null) {
        break missingId;
      }

      id = R.id.booking_number_value;
      TextView bookingNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (bookingNumberValue == null) {
        break missingId;
      }

      return new AirlineInformationBookingNumberItemBinding((ConstraintLayout) rootView,
          bookingNumberCopyLayout, bookingNumberLabel, bookingNumberValue);
    }
    // Reached only by a break, with id still holding the failed lookup, e.g. booking_number_value
    // when the label was found; getResourceName gives a name like package:id/booking_number_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
