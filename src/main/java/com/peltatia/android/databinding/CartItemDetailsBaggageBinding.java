/*
 * Holds direct references to the four child views of the cart_item_details_baggage layout, so
 * callers can fill in a baggage row without repeated lookups. Both inflate overloads create the
 * layout and pass its root to bind. bind finds each child by ID, stops with an exception at the
 * first one missing, and otherwise hands them all to the private constructor. The resulting object
 * never changes, and getRoot returns the root it was built from.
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

public final class CartItemDetailsBaggageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow detailsBaggageFlow;

  @NonNull
  public final TextView detailsBaggageName;

  @NonNull
  public final TextView detailsBaggagePrice;

  @NonNull
  public final TextView detailsBaggageQuantity;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * was found in the layout.
   */
  private CartItemDetailsBaggageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow detailsBaggageFlow, @NonNull TextView detailsBaggageName,
      @NonNull TextView detailsBaggagePrice, @NonNull TextView detailsBaggageQuantity) {
    this.rootView = rootView;
    this.detailsBaggageFlow = detailsBaggageFlow;
    this.detailsBaggageName = detailsBaggageName;
    this.detailsBaggagePrice = detailsBaggagePrice;
    this.detailsBaggageQuantity = detailsBaggageQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemDetailsBaggageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied and the caller must
    // attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemDetailsBaggageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters and
    // attaching happens separately below. If attachToParent is true, parent must not be null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.cart_item_details_baggage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemDetailsBaggageBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed, which the error message reports.
    int id;
    missingId: {
      id = R.id.details_baggage_flow;
      Flow detailsBaggageFlow = ViewBindings.findChildViewById(rootView, id);
      if (detailsBaggageFlow == null) {
        break missingId;
      }

      id = R.id.detailsBaggageName;
      TextView detailsBaggageName = ViewBindings.findChildViewById(rootView, id);
      if (detailsBaggageName == null) {
        break missingId;
      }

      id = R.id.detailsBaggagePrice;
      TextView detailsBaggagePrice = ViewBindings.findChildViewById(rootView, id);
      if (detailsBaggagePrice == null) {
        break missingId;
      }

      id = R.id.detailsBaggageQuantity;
      TextView detailsBaggageQuantity = ViewBindings.findChildViewById(rootView, id);
      if (detailsBaggageQuantity == null) {
        break missingId;
      }

      return new CartItemDetailsBaggageBinding((ConstraintLayout) rootView, detailsBaggageFlow,
          detailsBaggageName, detailsBaggagePrice, detailsBaggageQuantity);
    }
    // Example: if detailsBaggageName is absent, the block exits with id set to
    // R.id.detailsBaggageName and the message ends with that ID's full resource name in
    // package:type/entry form. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
