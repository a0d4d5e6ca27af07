/*
 * Binds the payment_details_products_services_item layout, which has a title and a price text
 * arranged by a Flow inside an inner ConstraintLayout, and a LinearLayout that holds the item's
 * content list. Callers inflate it or pass an existing root to bind, and bind checks all five
 * children before the private constructor runs. productContentList is exposed as a plain
 * LinearLayout, so code using this holder can add child rows to it directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class PaymentDetailsProductsServicesItemBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot so the item can be placed in a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout productContentList;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final Flow titleFlow;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Called only from bind, once every child has been found.
   */
  private PaymentDetailsProductsServicesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout productContentList, @NonNull TextView productPrice,
      @NonNull TextView productTitle, @NonNull Flow titleFlow, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.productContentList = productContentList;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
    this.titleFlow = titleFlow;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailsProductsServicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailsProductsServicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because a true value would make the inflater return the parent rather
    // than this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.payment_details_products_services_item, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsProductsServicesItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // id is written before each lookup, so on the first failure it holds the ID of the missing
    // view; lookups after that one are skipped.
    missingId: {
      id = R.id.product_content_list;
      LinearLayout productContentList = ViewBindings.findChildViewById(rootView, id);
      if (productContentList == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.title_flow;
      Flow titleFlow = ViewBindings.findChildViewById(rootView, id);
      if (titleFlow == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new PaymentDetailsProductsServicesItemBinding((ConstraintLayout) rootView,
          productContentList, productPrice, productTitle, titleFlow, titleLayout);
    }
    // Translates the failing ID into a name such as com.peltatia.android:id/title_flow for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
