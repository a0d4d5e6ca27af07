/*
 * Gives typed access to the views of the extra_product_item layout. inflate creates the view tree,
 * and bind resolves its views into final fields of one holder whose getRoot returns the top
 * ConstraintLayout. The ids use two naming styles: snake_case for the card, icon and title, and
 * camelCase for productDetailsList, productIcon and productName. bind reads each through R.id
 * exactly as the layout names it. productDetailsList is a LinearLayout, so it can take child views
 * added at run time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of the extra_product_item layout; all six children must exist or bind throws.
 */
public final class ExtraProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView extraProductCard;

  @NonNull
  public final ImageView extraProductIcon;

  @NonNull
  public final TextView extraProductTitle;

  @NonNull
  public final LinearLayout productDetailsList;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final TextView productName;

  private ExtraProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView extraProductCard, @NonNull ImageView extraProductIcon,
      @NonNull TextView extraProductTitle, @NonNull LinearLayout productDetailsList,
      @NonNull ImageView productIcon, @NonNull TextView productName) {
    this.rootView = rootView;
    this.extraProductCard = extraProductCard;
    this.extraProductIcon = extraProductIcon;
    this.extraProductTitle = extraProductTitle;
    this.productDetailsList = productDetailsList;
    this.productIcon = productIcon;
    this.productName = productName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root take effect only once a caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides LayoutParams. Attaching happens below,
    // and passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.extra_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraProductItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is updated before every search, so a break reports the first missing view in lookup
    // order. For example, if extra_product_icon and productName are both absent, only
    // extra_product_icon is named.
    missingId: {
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

      // From here on the ids are camelCase, so renaming them in the layout changes the R.id names
      // these lookups use.
      id = R.id.productDetailsList;
      LinearLayout productDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsList == null) {
        break missingId;
      }

      id = R.id.productIcon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout. It runs only
      // after all six lookups succeed.
      return new ExtraProductItemBinding((ConstraintLayout) rootView, extraProductCard,
          extraProductIcon, extraProductTitle, productDetailsList, productIcon, productName);
    }
    // getResourceName yields the package:id/entry form, so the exception names the exact layout id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
