/*
 * Holds typed references to the passenger row layout: its root ConstraintLayout plus a checkable
 * text view, an image and two text views found by id. inflate creates the layout and hands its
 * root to bind, which can also be called on a view inflated elsewhere. bind checks each child in a
 * fixed order and throws on the first one absent, so a returned binding never holds a null view.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * ViewBinding class for the checkin_overview_passenger_item.xml layout.
 *
 * This class provides direct references to all views with IDs in the layout,
 * allowing type-safe access without using findViewById().
 */
@SuppressWarnings("all")
public final class CheckinOverviewPassengerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView addBaggage;

  @NonNull
  public final ImageView passengerIcon;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final TextView passengerType;

  private CheckinOverviewPassengerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView addBaggage, @NonNull ImageView passengerIcon,
      @NonNull TextView passengerName, @NonNull TextView passengerType) {
    this.rootView = rootView;
    this.addBaggage = addBaggage;
    this.passengerIcon = passengerIcon;
    this.passengerName = passengerName;
    this.passengerType = passengerType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinOverviewPassengerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinOverviewPassengerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from the parent's type. The
    // false argument keeps the inflater from attaching, so it returns the row's own root rather
    // than the parent, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.checkin_overview_passenger_item, parent, false);
    // With attachToParent true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinOverviewPassengerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addBaggage;
      CheckedTextView addBaggage = ViewBindings.findChildViewById(rootView, id);
      if (addBaggage == null) {
        break missingId;
      }

      id = R.id.passengerIcon;
      ImageView passengerIcon = ViewBindings.findChildViewById(rootView, id);
      if (passengerIcon == null) {
        break missingId;
      }

      id = R.id.passenger_name;
      TextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passengerType;
      TextView passengerType = ViewBindings.findChildViewById(rootView, id);
      if (passengerType == null) {
        break missingId;
      }

      return new CheckinOverviewPassengerItemBinding((ConstraintLayout) rootView, addBaggage,
          passengerIcon, passengerName, passengerType);
    }
    // Example: if addBaggage is found but passengerIcon is not, id still holds R.id.passengerIcon
    // at the break, so the message ends with that entry's full resource name, in the form
    // package:id/passengerIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
