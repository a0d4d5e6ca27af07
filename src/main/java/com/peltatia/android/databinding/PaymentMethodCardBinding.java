/*
 * Binds the payment method card layout, whose root is itself a MaterialCardView, to typed fields
 * for its bullet, details container, icon and title. Both inflate overloads pass the inflated view
 * to bind, and bind may also be called directly on a view inflated elsewhere. The fields are
 * filled only after all four child lookups succeed, so a failed lookup ends in an exception naming
 * the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class PaymentMethodCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, because bind takes both from the root view, so the card is the whole
   * item rather than a child of it.
   */
  @NonNull
  public final MaterialCardView paymentCard;

  @NonNull
  public final ImageView paymentMethodBullet;

  @NonNull
  public final LinearLayout paymentMethodDetails;

  @NonNull
  public final ImageView paymentMethodIcon;

  @NonNull
  public final TextView paymentMethodTitle;

  private PaymentMethodCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView paymentCard, @NonNull ImageView paymentMethodBullet,
      @NonNull LinearLayout paymentMethodDetails, @NonNull ImageView paymentMethodIcon,
      @NonNull TextView paymentMethodTitle) {
    this.rootView = rootView;
    this.paymentCard = paymentCard;
    this.paymentMethodBullet = paymentMethodBullet;
    this.paymentMethodDetails = paymentMethodDetails;
    this.paymentMethodIcon = paymentMethodIcon;
    this.paymentMethodTitle = paymentMethodTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout parameters the XML sets on the root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_method_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The card comes from a cast of the root, not a lookup, so it can never be reported missing;
      // a root that is not a MaterialCardView throws ClassCastException before any ID is checked.
      MaterialCardView paymentCard = (MaterialCardView) rootView;

      id = R.id.payment_method_bullet;
      ImageView paymentMethodBullet = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodBullet == null) {
        break missingId;
      }

      id = R.id.payment_method_details;
      LinearLayout paymentMethodDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodDetails == null) {
        break missingId;
      }

      id = R.id.payment_method_icon;
      ImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.payment_method_title;
      TextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      return new PaymentMethodCardBinding((MaterialCardView) rootView, paymentCard,
          paymentMethodBullet, paymentMethodDetails, paymentMethodIcon, paymentMethodTitle);
    }
    // Example: with the bullet and details present but the icon absent, the break happens while id
    // is payment_method_icon, so the title is never searched and the message names only the icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
