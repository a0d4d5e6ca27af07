/*
 * Binds the passenger name, the meal selection text, its price text and a Flow helper from the
 * cart_item_details_special_meal layout. The inflate overloads inflate the layout and call bind,
 * which looks each view up by ID. When all four are present, bind builds a holder that never
 * changes. Otherwise it throws a NullPointerException naming the first ID it could not find.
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

public final class CartItemDetailsSpecialMealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final TextView specialMealSelection;

  @NonNull
  public final Flow specialMealSelectionFlow;

  @NonNull
  public final TextView specialMealSelectionPrice;

  private CartItemDetailsSpecialMealBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView passengerName, @NonNull TextView specialMealSelection,
      @NonNull Flow specialMealSelectionFlow, @NonNull TextView specialMealSelectionPrice) {
    this.rootView = rootView;
    this.passengerName = passengerName;
    this.specialMealSelection = specialMealSelection;
    this.specialMealSelectionFlow = specialMealSelectionFlow;
    this.specialMealSelectionPrice = specialMealSelectionPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemDetailsSpecialMealBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so no container layout parameters are
    // applied to the root and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemDetailsSpecialMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It happens in the next step only when requested,
    // and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_item_details_special_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemDetailsSpecialMealBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so the error path below reports the exact view that
    // was missing. The check order decides which one is named when several are absent.
    missingId: {
      id = R.id.passenger_name;
      TextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.special_meal_selection;
      TextView specialMealSelection = ViewBindings.findChildViewById(rootView, id);
      if (specialMealSelection == null) {
        break missingId;
      }

      id = R.id.special_meal_selection_flow;
      Flow specialMealSelectionFlow = ViewBindings.findChildViewById(rootView, id);
      if (specialMealSelectionFlow == null) {
        break missingId;
      }

      id = R.id.special_meal_selection_price;
      TextView specialMealSelectionPrice = ViewBindings.findChildViewById(rootView, id);
      if (specialMealSelectionPrice == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout. Otherwise a
      // ClassCastException is thrown instead of the missing-view exception.
      return new CartItemDetailsSpecialMealBinding((ConstraintLayout) rootView, passengerName,
          specialMealSelection, specialMealSelectionFlow, specialMealSelectionPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
