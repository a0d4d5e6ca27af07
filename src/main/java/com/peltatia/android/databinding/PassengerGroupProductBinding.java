/*
 * Wraps the passenger_group_product layout, a ConstraintLayout holding a Barrier, an add
 * MaterialButton, a Flow, a LinearLayout product list, a product type label and a separator. The
 * inflate overloads funnel into bind, which resolves the six children by ID in field order. bind
 * builds the instance only when all six are present; otherwise it throws with the name of the
 * first missing ID. The public final fields then give callers direct access to those views for as
 * long as the binding lives.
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

public final class PassengerGroupProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Flow are ConstraintLayout helper views, yet they sit in the hierarchy with their
   * own IDs, so bind looks them up like ordinary children.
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

  @NonNull
  public final View separator;

  private PassengerGroupProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull MaterialButton buttonAdd,
      @NonNull Flow passengerGroupFlow, @NonNull LinearLayout productList,
      @NonNull TextView productType, @NonNull View separator) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonAdd = buttonAdd;
    this.passengerGroupFlow = passengerGroupFlow;
    this.productList = productList;
    this.productType = productType;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerGroupProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, leaving the caller to place getRoot()
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerGroupProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root itself, which bind needs, instead
    // of the parent.
    View root = inflater.inflate(R.layout.passenger_group_product, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup casts to the field's declared type. For example, a button_add element that is not
   * a MaterialButton fails with ClassCastException rather than reaching the null check.
   */
  @NonNull
  public static PassengerGroupProductBinding bind(@NonNull View rootView) {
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

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new PassengerGroupProductBinding((ConstraintLayout) rootView, barrier, buttonAdd,
          passengerGroupFlow, productList, productType, separator);
    }
    // Only reached through a break, so id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
