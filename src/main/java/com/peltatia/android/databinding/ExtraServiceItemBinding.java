/*
 * Binds the extra service item layout to typed fields for its card, icon and title, and holds the
 * root as a ConstraintLayout. Inflation through either inflate overload always ends in bind, which
 * looks up each required child by ID in a fixed order. It either returns a complete binding or
 * throws, so every public field is non-null once an instance exists.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ExtraServiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView extraProductCard;

  @NonNull
  public final ImageView extraProductIcon;

  @NonNull
  public final TextView extraProductTitle;

  private ExtraServiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView extraProductCard, @NonNull ImageView extraProductIcon,
      @NonNull TextView extraProductTitle) {
    this.rootView = rootView;
    this.extraProductCard = extraProductCard;
    this.extraProductIcon = extraProductIcon;
    this.extraProductTitle = extraProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it shape the layout parameters; attaching
    // afterwards with addView keeps bind working on the item view itself.
    View root = inflater.inflate(R.layout.extra_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraServiceItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run card, then icon, then title, and id is reassigned before each one so that
      // after a break it names the view that failed.
      id = R.id.extra_product_card;
      MaterialCardView extraProductCard = ViewBindings.findChildViewById(rootView, id);
      if (extraProductCard == null) {
        break missingId;
      }

      id = R.id.extra_product_icon;
      ImageView extraProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraProductIcon == null) {
        break missingId;
      }

      id = R.id.extra_product_title;
      TextView extraProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraProductTitle == null) {
        break missingId;
      }

      // The root is not searched for like the children but cast directly, so a root of another
      // type throws ClassCastException instead of the missing-view error.
      return new ExtraServiceItemBinding((ConstraintLayout) rootView, extraProductCard,
          extraProductIcon, extraProductTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; for
    // example, when the card was found but the icon was not, the name ends in extra_product_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
