/*
 * Binds the card schema item layout: a ConstraintLayout root with a bullet image, an icon image
 * and a title text. bind finds the three children in order and builds the binding only when all
 * exist. The two inflate overloads feed their freshly inflated root into bind. The root is cast,
 * not looked up, so it must be a ConstraintLayout.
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

public final class CardSchemaItemBinding implements ViewBinding {
  /**
   * Holds the root that bind received and getRoot returns; it is never searched by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardSchemaBullet;

  @NonNull
  public final ImageView cardSchemaIcon;

  @NonNull
  public final TextView cardSchemaTitle;

  private CardSchemaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardSchemaBullet, @NonNull ImageView cardSchemaIcon,
      @NonNull TextView cardSchemaTitle) {
    this.rootView = rootView;
    this.cardSchemaBullet = cardSchemaBullet;
    this.cardSchemaIcon = cardSchemaIcon;
    this.cardSchemaTitle = cardSchemaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSchemaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes have no container from which to build layout
    // params, and the item stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSchemaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned view is the item root; when
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.card_schema_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSchemaItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Lookups run bullet, icon, then title, and the first null breaks out of this block; a later
    // missing view is not reached.
    missingId: {
      id = R.id.card_schema_bullet;
      ImageView cardSchemaBullet = ViewBindings.findChildViewById(rootView, id);
      if (cardSchemaBullet == null) {
        break missingId;
      }

      id = R.id.card_schema_icon;
      ImageView cardSchemaIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardSchemaIcon == null) {
        break missingId;
      }

      id = R.id.card_schema_title;
      TextView cardSchemaTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSchemaTitle == null) {
        break missingId;
      }

      // All three children were found by this point, so the only thing left that can fail is the
      // cast of a root of another class.
      return new CardSchemaItemBinding((ConstraintLayout) rootView, cardSchemaBullet, cardSchemaIcon,
          cardSchemaTitle);
    }
    // Example: with bullet and icon present but the title missing, id is R.id.card_schema_title,
    // and the exception message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
