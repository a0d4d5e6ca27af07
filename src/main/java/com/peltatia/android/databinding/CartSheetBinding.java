/*
 * Binds the cart_sheet layout. inflate builds its view tree, and bind resolves the icon, scroll
 * view, table, total price text and total row into final fields on a ConstraintLayout root.
 * Lookups happen once per bind call in a fixed order. A missing child stops construction with an
 * exception, so no field is ever left null.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class CartSheetBinding implements ViewBinding {
  /**
   * Private root handed out by getRoot, typed to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final NestedScrollView cartScrollView;

  @NonNull
  public final LinearLayout cartTable;

  @NonNull
  public final TextView cartTotalPrice;

  @NonNull
  public final LinearLayout cartTotalRow;

  private CartSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cartIcon,
      @NonNull NestedScrollView cartScrollView, @NonNull LinearLayout cartTable,
      @NonNull TextView cartTotalPrice, @NonNull LinearLayout cartTotalRow) {
    this.rootView = rootView;
    this.cartIcon = cartIcon;
    this.cartScrollView = cartScrollView;
    this.cartTable = cartTable;
    this.cartTotalPrice = cartTotalPrice;
    this.cartTotalRow = cartTotalRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params from that
    // container. The explicit addView below attaches it when requested.
    View root = inflater.inflate(R.layout.cart_sheet, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each null lookup breaks here to the throw, leaving id at the failing resource. If cartTable
    // is missing, cartIcon and cartScrollView have already been found but are discarded along with
    // the partial result.
    missingId: {
      id = R.id.cartIcon;
      ImageView cartIcon = rootView.findViewById(id);
      if (cartIcon == null) {
        break missingId;
      }

      id = R.id.cartScrollView;
      NestedScrollView cartScrollView = rootView.findViewById(id);
      if (cartScrollView == null) {
        break missingId;
      }

      id = R.id.cartTable;
      LinearLayout cartTable = rootView.findViewById(id);
      if (cartTable == null) {
        break missingId;
      }

      id = R.id.cartTotalPrice;
      TextView cartTotalPrice = rootView.findViewById(id);
      if (cartTotalPrice == null) {
        break missingId;
      }

      id = R.id.cartTotalRow;
      LinearLayout cartTotalRow = rootView.findViewById(id);
      if (cartTotalRow == null) {
        break missingId;
      }

      // The ConstraintLayout cast means bind accepts only a root of that class. Passing a child
      // view, or a root of another type, fails here after all five ids resolve.
      return new CartSheetBinding((ConstraintLayout) rootView, cartIcon, cartScrollView, cartTable,
          cartTotalPrice, cartTotalRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
