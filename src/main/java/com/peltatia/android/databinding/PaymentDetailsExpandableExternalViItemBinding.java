/*
 * Binds the payment_details_expandable_external_vi_item layout. bind looks under the root for
 * three required children, a Flow and two TextViews, and pairs them with the root itself. It
 * throws a NullPointerException naming the first missing id. The top view of the layout fills both
 * rootView and externalViRoot, so it must be a ConstraintLayout. Both inflate overloads funnel
 * into bind.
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

public final class PaymentDetailsExpandableExternalViItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow externalViFlow;

  @NonNull
  public final TextView externalViName;

  @NonNull
  public final TextView externalViPrice;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by searching for an id.
   */
  @NonNull
  public final ConstraintLayout externalViRoot;

  /**
   * Private, so only bind creates instances, and it does so only after all three lookups succeed.
   */
  private PaymentDetailsExpandableExternalViItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow externalViFlow, @NonNull TextView externalViName,
      @NonNull TextView externalViPrice, @NonNull ConstraintLayout externalViRoot) {
    this.rootView = rootView;
    this.externalViFlow = externalViFlow;
    this.externalViName = externalViName;
    this.externalViPrice = externalViPrice;
    this.externalViRoot = externalViRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailsExpandableExternalViItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailsExpandableExternalViItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root, not parent;
    // parent only supplies LayoutParams of the right type.
    View root = inflater.inflate(R.layout.payment_details_expandable_external_vi_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsExpandableExternalViItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.external_vi_flow;
      Flow externalViFlow = ViewBindings.findChildViewById(rootView, id);
      if (externalViFlow == null) {
        break missingId;
      }

      id = R.id.external_vi_name;
      TextView externalViName = ViewBindings.findChildViewById(rootView, id);
      if (externalViName == null) {
        break missingId;
      }

      id = R.id.external_vi_price;
      TextView externalViPrice = ViewBindings.findChildViewById(rootView, id);
      if (externalViPrice == null) {
        break missingId;
      }

      // Not looked up by id, because ViewBindings.findChildViewById searches only beneath the view
      // it is given and would never return rootView itself.
      ConstraintLayout externalViRoot = (ConstraintLayout) rootView;

      return new PaymentDetailsExpandableExternalViItemBinding((ConstraintLayout) rootView,
          externalViFlow, externalViName, externalViPrice, externalViRoot);
    }
    // id holds the last id assigned, which is the one whose lookup failed; for example, a missing
    // external_vi_price yields a message ending in id/external_vi_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
