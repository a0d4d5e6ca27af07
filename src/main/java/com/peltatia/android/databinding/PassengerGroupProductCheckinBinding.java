/*
 * Wraps the passenger_group_product_checkin layout: a ConstraintLayout root with a Barrier, an add
 * MaterialButton, a Flow, a LinearLayout product list and a product type label. Inflating through
 * either overload, or passing an existing root to bind, yields a binding only after all five
 * children are found by ID. The first child not found stops the search, and bind throws a
 * NullPointerException naming that child's ID. The binding keeps no state beyond the final view
 * references it was built with.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;

public final class PassengerGroupProductCheckinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Helper views such as this Barrier and the Flow below are still real views in the tree, which
   * is why they can be found by ID.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton buttonAdd;

  @NonNull
  public final Flow passengerGroupFlow;

  @NonNull
  public final LinearLayout productList;

  @NonNull
  public final TextView productType;

  /**
   * Reached only from bind once every argument has passed its null check.
   */
  private PassengerGroupProductCheckinBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull MaterialButton buttonAdd,
      @NonNull Flow passengerGroupFlow, @NonNull LinearLayout productList,
      @NonNull TextView productType) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonAdd = buttonAdd;
    this.passengerGroupFlow = passengerGroupFlow;
    this.productList = productList;
    this.productType = productType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerGroupProductCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerGroupProductCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind receives the layout's own root.
    // Passing the parent still lets its layout parameters apply.
    View root = inflater.inflate(R.layout.passenger_group_product_checkin, parent, false);
    // Attaching after inflation needs a non-null parent; with null and true, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order barrier, button_add, passenger_group_flow, product_list,
   * product_type. Only after all succeed is the root cast to ConstraintLayout, so a wrong root
   * type surfaces as ClassCastException.
   */
  @NonNull
  public static PassengerGroupProductCheckinBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button_add;
      MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.passenger_group_flow;
      Flow passengerGroupFlow = ViewBindings.findChildViewById(rootView, id);
      if (passengerGroupFlow == null) {
        break missingId;
      }

      id = R.id.product_list;
      LinearLayout productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_type;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      return new PassengerGroupProductCheckinBinding((ConstraintLayout) rootView, barrier,
          buttonAdd, passengerGroupFlow, productList, productType);
    }
    // getResourceName gives the package-qualified name of the ID that broke out of the block, for
    // the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
