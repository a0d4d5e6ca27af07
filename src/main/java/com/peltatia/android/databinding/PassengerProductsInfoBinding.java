/*
 * Wraps the passenger_products_info layout so callers reach its views through typed fields. Both
 * inflate overloads build the view tree and pass it to bind, and bind can also be called directly
 * on a tree inflated elsewhere. bind resolves each required id and throws as soon as one is
 * absent, so a constructed instance always holds non-null references.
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

public final class PassengerProductsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final ConstraintLayout passengerNameLyt;

  @NonNull
  public final TextView passengerType;

  @NonNull
  public final LinearLayout productList;

  private PassengerProductsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView passengerName, @NonNull ConstraintLayout passengerNameLyt,
      @NonNull TextView passengerType, @NonNull LinearLayout productList) {
    this.rootView = rootView;
    this.passengerName = passengerName;
    this.passengerNameLyt = passengerNameLyt;
    this.passengerType = passengerType;
    this.productList = productList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerProductsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerProductsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is always left to the addView
    // below. Calling with attachToParent true and a null parent therefore fails at that call.
    View root = inflater.inflate(R.layout.passenger_products_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerProductsInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found. The block is left normally only through the return, so the code after it runs only on
    // a miss.
    missingId: {
      id = R.id.passengerName;
      TextView passengerName = rootView.findViewById(id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passengerNameLyt;
      ConstraintLayout passengerNameLyt = rootView.findViewById(id);
      if (passengerNameLyt == null) {
        break missingId;
      }

      id = R.id.passengerType;
      TextView passengerType = rootView.findViewById(id);
      if (passengerType == null) {
        break missingId;
      }

      id = R.id.productList;
      LinearLayout productList = rootView.findViewById(id);
      if (productList == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // throws ClassCastException here rather than a missing-view error.
      return new PassengerProductsInfoBinding((ConstraintLayout) rootView, passengerName,
          passengerNameLyt, passengerType, productList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails with the resource's full name, for example
    // "com.peltatia.android:id/passengerType", not a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
