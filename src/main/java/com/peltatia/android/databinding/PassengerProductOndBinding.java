/*
 * Wraps the passenger_product_ond layout, a ConstraintLayout with a Flow bound as
 * passengerProductOndFlow plus productInfo and productName text views. The two inflate overloads
 * create the view tree and pass its root to bind. bind searches for the three IDs in turn and
 * builds the binding only after each lookup returns a view. The first failed lookup leads to a
 * NullPointerException that names the missing ID through the root's resources.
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

public final class PassengerProductOndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the passenger_product_ond_flow ID; any element with that ID that is not a Flow fails
   * the lookup's cast.
   */
  @NonNull
  public final Flow passengerProductOndFlow;

  @NonNull
  public final TextView productInfo;

  @NonNull
  public final TextView productName;

  private PassengerProductOndBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow passengerProductOndFlow, @NonNull TextView productInfo,
      @NonNull TextView productName) {
    this.rootView = rootView;
    this.passengerProductOndFlow = passengerProductOndFlow;
    this.productInfo = productInfo;
    this.productName = productName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerProductOndBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerProductOndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the return value is the layout root itself. Attaching, when
    // requested, is done by addView below.
    View root = inflater.inflate(R.layout.passenger_product_ond, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run flow first, then info, then name. The cast of the root to ConstraintLayout comes
   * last and throws ClassCastException for any other root type.
   */
  @NonNull
  public static PassengerProductOndBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.passenger_product_ond_flow;
      Flow passengerProductOndFlow = ViewBindings.findChildViewById(rootView, id);
      if (passengerProductOndFlow == null) {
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

      return new PassengerProductOndBinding((ConstraintLayout) rootView, passengerProductOndFlow,
          productInfo, productName);
    }
    // Converts the ID of the first view not found into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
