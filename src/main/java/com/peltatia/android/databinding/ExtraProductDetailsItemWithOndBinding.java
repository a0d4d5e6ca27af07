/*
 * Wraps the extra_product_details_item_with_ond layout, exposing its productDetails and productOnd
 * TextViews. inflate builds the view tree and passes the root to bind. bind can also be used on a
 * root inflated elsewhere, and it returns a holder only after both children are found.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class ExtraProductDetailsItemWithOndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView productDetails;

  @NonNull
  public final TextView productOnd;

  private ExtraProductDetailsItemWithOndBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView productDetails, @NonNull TextView productOnd) {
    this.rootView = rootView;
    this.productDetails = productDetails;
    this.productOnd = productOnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraProductDetailsItemWithOndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraProductDetailsItemWithOndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.extra_product_details_item_with_ond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraProductDetailsItemWithOndBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving the labeled block by break skips the constructor call and reaches the throw with id
    // still set to the child that was not found.
    missingId: {
      id = R.id.productDetails;
      TextView productDetails = rootView.findViewById(id);
      if (productDetails == null) {
        break missingId;
      }

      id = R.id.productOnd;
      TextView productOnd = rootView.findViewById(id);
      if (productOnd == null) {
        break missingId;
      }

      // The holder keeps the root it was given, so getRoot returns the same instance that was
      // inflated or passed to bind.
      return new ExtraProductDetailsItemWithOndBinding((ConstraintLayout) rootView, productDetails,
          productOnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
