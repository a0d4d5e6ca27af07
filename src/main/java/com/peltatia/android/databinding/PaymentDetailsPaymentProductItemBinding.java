/*
 * Gives typed access to the views of the payment_details_payment_product_item layout: a plain
 * View, title, subtitle and price texts, a Flow helper and an inner ConstraintLayout. Both inflate
 * overloads end in bind, which looks up every required view by ID and only then builds the holder
 * through the private constructor. A holder therefore exists only for a complete view tree, keeps
 * references that are set once, and stays tied to that one tree.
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

public final class PaymentDetailsPaymentProductItemBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and handed out only through getRoot so callers can add
   * it to a hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productSubtitle;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final Flow titleFlow;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private PaymentDetailsPaymentProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull TextView productPrice, @NonNull TextView productSubtitle,
      @NonNull TextView productTitle, @NonNull Flow titleFlow,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.line = line;
    this.productPrice = productPrice;
    this.productSubtitle = productSubtitle;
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
  public static PaymentDetailsPaymentProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML layout parameters of the root are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailsPaymentProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, but attaching
    // stays off here because with attachToRoot true the inflater returns the parent rather than
    // the layout root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.payment_details_payment_product_item, parent, false);
    // If attachToParent is true, the caller must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsPaymentProductItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Each step stores the ID in id before searching, so the first null lookup breaks out with id
    // naming that view and the remaining lookups are skipped.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_subtitle;
      TextView productSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (productSubtitle == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException instead of the missing-view error.
      return new PaymentDetailsPaymentProductItemBinding((ConstraintLayout) rootView, line,
          productPrice, productSubtitle, productTitle, titleFlow, titleLayout);
    }
    // getResourceName turns the numeric ID into a readable name, for example
    // com.peltatia.android:id/product_title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
