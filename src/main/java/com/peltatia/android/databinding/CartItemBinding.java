/*
 * Binds the cart item layout to typed fields: a ConstraintLayout holding description and price
 * texts, a Flow helper and a LinearLayout of details. bind looks these up in order and builds the
 * binding only if all four exist. The inflate overloads inflate the layout and delegate to bind,
 * so every route to a binding passes the same checks.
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

public final class CartItemBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout and returned by getRoot; it is not found by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cartItemDescription;

  /**
   * bind puts nothing into this container; its children come from the layout file or from the
   * caller.
   */
  @NonNull
  public final LinearLayout cartItemDetails;

  @NonNull
  public final Flow cartItemHeaderFlow;

  @NonNull
  public final TextView cartItemPrice;

  private CartItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cartItemDescription, @NonNull LinearLayout cartItemDetails,
      @NonNull Flow cartItemHeaderFlow, @NonNull TextView cartItemPrice) {
    this.rootView = rootView;
    this.cartItemDescription = cartItemDescription;
    this.cartItemDetails = cartItemDetails;
    this.cartItemHeaderFlow = cartItemHeaderFlow;
    this.cartItemPrice = cartItemPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the value passed to bind is always the item root; attaching
    // is done below through addView.
    View root = inflater.inflate(R.layout.cart_item, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A null from any of the four lookups breaks out of this block and skips the constructor.
    missingId: {
      id = R.id.cartItemDescription;
      TextView cartItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (cartItemDescription == null) {
        break missingId;
      }

      id = R.id.cartItemDetails;
      LinearLayout cartItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (cartItemDetails == null) {
        break missingId;
      }

      id = R.id.cart_item_header_flow;
      Flow cartItemHeaderFlow = ViewBindings.findChildViewById(rootView, id);
      if (cartItemHeaderFlow == null) {
        break missingId;
      }

      id = R.id.cartItemPrice;
      TextView cartItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartItemPrice == null) {
        break missingId;
      }

      // All four children exist at this point; the root cast can still throw a ClassCastException
      // if the root is not a ConstraintLayout.
      return new CartItemBinding((ConstraintLayout) rootView, cartItemDescription, cartItemDetails,
          cartItemHeaderFlow, cartItemPrice);
    }
    // Example: if cartItemDescription and cartItemDetails exist but the Flow is missing, id holds
    // R.id.cart_item_header_flow, the message names that entry, and cartItemPrice is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
