/*
 * Binds the payment_details_products_services_content layout, whose only required child is a title
 * TextView under a ConstraintLayout root. The inflate overloads and bind all end in bind, which
 * fails with a NullPointerException naming the ID when that TextView is absent.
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
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class PaymentDetailsProductsServicesContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView productContentTitle;

  /**
   * Private; bind is the only caller, so productContentTitle is never null.
   */
  private PaymentDetailsProductsServicesContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView productContentTitle) {
    this.rootView = rootView;
    this.productContentTitle = productContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailsProductsServicesContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailsProductsServicesContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, then attaches
    // manually below when requested.
    View root = inflater.inflate(R.layout.payment_details_products_services_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsProductsServicesContentBinding bind(@NonNull View rootView) {
    // Breaks out to report the required view if it is missing.
    int id;
    // With a single lookup the labelled block still serves to leave id set for the error message
    // when the title is absent.
    missingId: {
      id = R.id.product_content_title;
      TextView productContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (productContentTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PaymentDetailsProductsServicesContentBinding((ConstraintLayout) rootView,
          productContentTitle);
    }
    // Produces a readable resource name such as com.peltatia.android:id/product_content_title for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
