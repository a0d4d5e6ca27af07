/*
 * Binds one seating_preference_product_item view: a ConstraintLayout root with a radio bullet, a
 * price text and a title text. Each inflate overload creates the tree and passes it to bind, which
 * casts the root, looks up the three children in order and throws a NullPointerException naming
 * the first ID that is missing.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class SeatingPreferenceProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, so parentView and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final RadioButton prefBullet;

  @NonNull
  public final TextView prefPrice;

  @NonNull
  public final TextView prefTitle;

  private SeatingPreferenceProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentView, @NonNull RadioButton prefBullet,
      @NonNull TextView prefPrice, @NonNull TextView prefTitle) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.prefBullet = prefBullet;
    this.prefPrice = prefPrice;
    this.prefTitle = prefTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatingPreferenceProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatingPreferenceProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a given parent only shapes the root's layout params, and
    // attachToParent decides the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.seating_preference_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatingPreferenceProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException before any missing-ID check.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.pref_bullet;
      RadioButton prefBullet = ViewBindings.findChildViewById(rootView, id);
      if (prefBullet == null) {
        break missingId;
      }

      id = R.id.pref_price;
      TextView prefPrice = ViewBindings.findChildViewById(rootView, id);
      if (prefPrice == null) {
        break missingId;
      }

      id = R.id.pref_title;
      TextView prefTitle = ViewBindings.findChildViewById(rootView, id);
      if (prefTitle == null) {
        break missingId;
      }

      return new SeatingPreferenceProductItemBinding((ConstraintLayout) rootView, parentView,
          prefBullet, prefPrice, prefTitle);
    }
    // id still holds the ID of the failed lookup, such as R.id.pref_price if only the price text
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
