/*
 * A typed holder for the extra_product_details_item_without_ond layout that binds only
 * productDetails, unlike the with-OND binding, which also holds productOnd. inflate creates the
 * root, and bind checks the single required child before building the holder.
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

public final class ExtraProductDetailsItemWithoutOndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView productDetails;

  private ExtraProductDetailsItemWithoutOndBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView productDetails) {
    this.rootView = rootView;
    this.productDetails = productDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraProductDetailsItemWithoutOndBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraProductDetailsItemWithoutOndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.extra_product_details_item_without_ond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraProductDetailsItemWithoutOndBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.productDetails;
      TextView productDetails = rootView.findViewById(id);
      if (productDetails == null) {
        break missingId;
      }

      // Reaching this line means productDetails was found. A missing child instead falls out of
      // the block to the throw below.
      return new ExtraProductDetailsItemWithoutOndBinding((ConstraintLayout) rootView,
          productDetails);
    }
    // The name lookup runs only on failure, so the success path does no resource-name work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
