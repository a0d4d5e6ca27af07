/*
 * Binds the payment_details_passenger_info layout, whose ConstraintLayout root must contain one
 * LinearLayout with id payment_details_passenger_list. Either inflate overload inflates the layout
 * and passes its root to bind. bind throws a NullPointerException naming that id if the child is
 * absent, and a ClassCastException if the root is not a ConstraintLayout.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class PaymentDetailsPassengerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only checks that this LinearLayout exists; nothing in this class adds children to it or
   * reads them.
   */
  @NonNull
  public final LinearLayout paymentDetailsPassengerList;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private PaymentDetailsPassengerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout paymentDetailsPassengerList) {
    this.rootView = rootView;
    this.paymentDetailsPassengerList = paymentDetailsPassengerList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailsPassengerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailsPassengerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects; parent
    // only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.payment_details_passenger_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsPassengerInfoBinding bind(@NonNull View rootView) {
    // The required child is looked up; its id is reported if it is missing.
    int id;
    missingId: {
      id = R.id.payment_details_passenger_list;
      LinearLayout paymentDetailsPassengerList = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsPassengerList == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout.
      return new PaymentDetailsPassengerInfoBinding((ConstraintLayout) rootView,
          paymentDetailsPassengerList);
    }
    // Reports the single required id as package:id/payment_details_passenger_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
