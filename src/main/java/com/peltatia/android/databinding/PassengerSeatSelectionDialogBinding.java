/*
 * Wraps the passenger_seat_selection_dialog layout, whose root is a MaterialCardView holding a
 * title text view and a LinearLayout of passengers. Both inflate overloads pass the inflated root
 * to bind. bind finds the two children by ID and returns a binding only when both exist. Otherwise
 * it throws a NullPointerException that names the missing ID.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class PassengerSeatSelectionDialogBinding implements ViewBinding {
  /**
   * The root is a MaterialCardView, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout passengersLayout;

  private PassengerSeatSelectionDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView dialogTitle, @NonNull LinearLayout passengersLayout) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.passengersLayout = passengersLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerSeatSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerSeatSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the card itself rather than the parent, which the cast in bind
    // relies on.
    View root = inflater.inflate(R.layout.passenger_seat_selection_dialog, parent, false);
    // Requires a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks dialog_title before passengers_layout, and then casts the root to MaterialCardView. A
   * root of any other type throws ClassCastException even when both children exist.
   */
  @NonNull
  public static PassengerSeatSelectionDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.passengers_layout;
      LinearLayout passengersLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengersLayout == null) {
        break missingId;
      }

      return new PassengerSeatSelectionDialogBinding((MaterialCardView) rootView, dialogTitle,
          passengersLayout);
    }
    // Only reached after a break, with id set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
