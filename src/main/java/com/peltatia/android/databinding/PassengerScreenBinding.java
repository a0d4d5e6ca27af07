/*
 * Binds the passenger_screen layout, whose root is a ScrollView, to typed fields for its
 * extra-services text, two LinearLayout lists and a title with its container. The inflate
 * overloads create the tree and always finish in bind. bind checks every id and either returns a
 * complete instance or throws naming the absent view. Callers then use the fields directly, and
 * getRoot returns the same ScrollView for use as an Activity or Fragment content view.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class PassengerScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addExtraServices;

  @NonNull
  public final LinearLayout passengerList;

  @NonNull
  public final LinearLayout reservationProductList;

  @NonNull
  public final TextView reservationProductTitle;

  @NonNull
  public final ConstraintLayout reservationProductTitleLyt;

  private PassengerScreenBinding(@NonNull ScrollView rootView, @NonNull TextView addExtraServices,
      @NonNull LinearLayout passengerList, @NonNull LinearLayout reservationProductList,
      @NonNull TextView reservationProductTitle,
      @NonNull ConstraintLayout reservationProductTitleLyt) {
    this.rootView = rootView;
    this.addExtraServices = addExtraServices;
    this.passengerList = passengerList;
    this.reservationProductList = reservationProductList;
    this.reservationProductTitle = reservationProductTitle;
    this.reservationProductTitleLyt = reservationProductTitleLyt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating against no parent without attaching, which suits content views set
    // directly on a screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deliberately never done by the inflater itself. A true attachToParent adds the
    // root afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.passenger_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are absent the earliest one is the one
    // reported. For example, if both passengerList and reservationProductTitle are missing, the
    // error names passengerList.
    missingId: {
      id = R.id.addExtraServices;
      TextView addExtraServices = rootView.findViewById(id);
      if (addExtraServices == null) {
        break missingId;
      }

      id = R.id.passengerList;
      LinearLayout passengerList = rootView.findViewById(id);
      if (passengerList == null) {
        break missingId;
      }

      id = R.id.reservationProductList;
      LinearLayout reservationProductList = rootView.findViewById(id);
      if (reservationProductList == null) {
        break missingId;
      }

      id = R.id.reservationProductTitle;
      TextView reservationProductTitle = rootView.findViewById(id);
      if (reservationProductTitle == null) {
        break missingId;
      }

      id = R.id.reservationProductTitleLyt;
      ConstraintLayout reservationProductTitleLyt = rootView.findViewById(id);
      if (reservationProductTitleLyt == null) {
        break missingId;
      }

      // Casting to ScrollView only succeeds when the layout's outermost element is a ScrollView or
      // a subclass of it.
      return new PassengerScreenBinding((ScrollView) rootView, addExtraServices, passengerList,
          reservationProductList, reservationProductTitle, reservationProductTitleLyt);
    }
    // Reached only through a break, when id still holds the constant whose lookup returned null.
    // Its resource name makes the exception message readable, for example ending in
    // id/reservationProductList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
