/*
 * Wraps the passenger_product layout, a ConstraintLayout root holding a Flow helper and two text
 * views, product name and product info. Either inflate overload produces the view tree and hands
 * its root to bind. bind looks up the three children by ID and constructs the binding only when
 * all are present. If one is absent, it throws a NullPointerException carrying the resource name
 * of the first missing ID.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class PassengerProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Flow is a ConstraintLayout helper; it is bound by its ID like the text views.
   */
  @NonNull
  public final Flow passengerProductFlow;

  @NonNull
  public final TextView productInfo;

  @NonNull
  public final TextView productName;

  private PassengerProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow passengerProductFlow, @NonNull TextView productInfo,
      @NonNull TextView productName) {
    this.rootView = rootView;
    this.passengerProductFlow = passengerProductFlow;
    this.productInfo = productInfo;
    this.productName = productName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root that bind expects, with the parent's
    // layout parameters applied when a parent is given.
    View root = inflater.inflate(R.layout.passenger_product, parent, false);
    // Calls addView on parent directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks is flow, info, name. The root is cast to ConstraintLayout only once all three
   * are found, so a different root type throws ClassCastException there.
   */
  @NonNull
  public static PassengerProductBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.passenger_product_flow;
      Flow passengerProductFlow = ViewBindings.findChildViewById(rootView, id);
      if (passengerProductFlow == null) {
        break missingId;
      }

      id = R.id.product_info;
      TextView productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      return new PassengerProductBinding((ConstraintLayout) rootView, passengerProductFlow,
          productInfo, productName);
    }
    // id still holds the value set just before the failing lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
