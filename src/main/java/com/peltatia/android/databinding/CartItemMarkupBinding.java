/*
 * Holds typed references to the fifteen public views of the cart_item_markup layout: text views,
 * Flow helpers, nested ConstraintLayouts, a LinearLayout container, an ImageView and a Barrier.
 * inflate creates the layout and passes the root to bind. bind finds fourteen of the children by
 * ID in a fixed order and builds the binding only when every one is found.
 * markupCartParentContainer is not looked up but set to the root itself, so it and getRoot return
 * the same object.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class CartItemMarkupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookingFee;

  @NonNull
  public final TextView bookingFeeDescription;

  @NonNull
  public final Flow bookingFeeFlow;

  @NonNull
  public final TextView cartItemDescription;

  /**
   * Only this container is bound; this class holds no reference to any of its children.
   */
  @NonNull
  public final LinearLayout cartItemDetails;

  @NonNull
  public final Flow cartItemHeaderFlow;

  @NonNull
  public final TextView cartItemPrice;

  /**
   * A nested ConstraintLayout found by ID, separate from both the root and markupContainer.
   */
  @NonNull
  public final ConstraintLayout cartItemPriceLayout;

  /**
   * Always the same object as rootView, because bind assigns it from the root instead of searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout markupCartParentContainer;

  @NonNull
  public final ConstraintLayout markupContainer;

  @NonNull
  public final ImageView markupDetails;

  @NonNull
  public final TextView providerCost;

  @NonNull
  public final TextView providerCostDescription;

  @NonNull
  public final Flow providerCostFlow;

  /**
   * Barrier is a View subclass, so it is looked up and null-checked like the other views.
   */
  @NonNull
  public final Barrier topBarrier;

  private CartItemMarkupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookingFee,
      @NonNull TextView bookingFeeDescription, @NonNull Flow bookingFeeFlow,
      @NonNull TextView cartItemDescription, @NonNull LinearLayout cartItemDetails,
      @NonNull Flow cartItemHeaderFlow, @NonNull TextView cartItemPrice,
      @NonNull ConstraintLayout cartItemPriceLayout,
      @NonNull ConstraintLayout markupCartParentContainer,
      @NonNull ConstraintLayout markupContainer, @NonNull ImageView markupDetails,
      @NonNull TextView providerCost, @NonNull TextView providerCostDescription,
      @NonNull Flow providerCostFlow, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.bookingFee = bookingFee;
    this.bookingFeeDescription = bookingFeeDescription;
    this.bookingFeeFlow = bookingFeeFlow;
    this.cartItemDescription = cartItemDescription;
    this.cartItemDetails = cartItemDetails;
    this.cartItemHeaderFlow = cartItemHeaderFlow;
    this.cartItemPrice = cartItemPrice;
    this.cartItemPriceLayout = cartItemPriceLayout;
    this.markupCartParentContainer = markupCartParentContainer;
    this.markupContainer = markupContainer;
    this.markupDetails = markupDetails;
    this.providerCost = providerCost;
    this.providerCostDescription = providerCostDescription;
    this.providerCostFlow = providerCostFlow;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemMarkupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemMarkupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the optional parent only supplying layout parameters.
    // The root is added below only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.cart_item_markup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemMarkupBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in the order listed. The first that returns null breaks out with id set
    // to that view's ID, and the remaining lookups are skipped.
    missingId: {
      id = R.id.bookingFee;
      TextView bookingFee = ViewBindings.findChildViewById(rootView, id);
      if (bookingFee == null) {
        break missingId;
      }

      id = R.id.bookingFeeDescription;
      TextView bookingFeeDescription = ViewBindings.findChildViewById(rootView, id);
      if (bookingFeeDescription == null) {
        break missingId;
      }

      id = R.id.booking_fee_flow;
      Flow bookingFeeFlow = ViewBindings.findChildViewById(rootView, id);
      if (bookingFeeFlow == null) {
        break missingId;
      }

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

      id = R.id.cart_item_price_layout;
      ConstraintLayout cartItemPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartItemPriceLayout == null) {
        break missingId;
      }

      // No lookup or null check here: the root is reused directly and id is left unchanged, so a
      // later failure still reports the correct view. If the root is not a ConstraintLayout, this
      // cast throws ClassCastException before the remaining lookups run.
      ConstraintLayout markupCartParentContainer = (ConstraintLayout) rootView;

      id = R.id.markup_container;
      ConstraintLayout markupContainer = ViewBindings.findChildViewById(rootView, id);
      if (markupContainer == null) {
        break missingId;
      }

      id = R.id.markupDetails;
      ImageView markupDetails = ViewBindings.findChildViewById(rootView, id);
      if (markupDetails == null) {
        break missingId;
      }

      id = R.id.providerCost;
      TextView providerCost = ViewBindings.findChildViewById(rootView, id);
      if (providerCost == null) {
        break missingId;
      }

      id = R.id.providerCostDescription;
      TextView providerCostDescription = ViewBindings.findChildViewById(rootView, id);
      if (providerCostDescription == null) {
        break missingId;
      }

      id = R.id.provider_cost_flow;
      Flow providerCostFlow = ViewBindings.findChildViewById(rootView, id);
      if (providerCostFlow == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // All fourteen looked-up views are non-null at this point, which matches the @NonNull
      // constructor parameters.
      return new CartItemMarkupBinding((ConstraintLayout) rootView, bookingFee,
          bookingFeeDescription, bookingFeeFlow, cartItemDescription, cartItemDetails,
          cartItemHeaderFlow, cartItemPrice, cartItemPriceLayout, markupCartParentContainer,
          markupContainer, markupDetails, providerCost, providerCostDescription, providerCostFlow,
          topBarrier);
    }
    // Example: a layout lacking the top barrier passes the first thirteen checks, and the message
    // carries the barrier's resource name, ending in id/top_barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
