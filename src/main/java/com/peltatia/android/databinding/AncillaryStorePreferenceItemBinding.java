/*
 * Wraps the ancillary store preference item layout and gives typed, non-null access to its bullet
 * image, its title text and its root ConstraintLayout. Callers either inflate the layout through
 * one of the two inflate overloads, which both end in bind, or pass an already inflated view
 * straight to bind. bind checks every required child and builds the instance only when all of them
 * are found.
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

public final class AncillaryStorePreferenceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectionBullet;

  @NonNull
  public final ConstraintLayout selectionLayout;

  @NonNull
  public final TextView selectionTitle;

  private AncillaryStorePreferenceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectionBullet, @NonNull ConstraintLayout selectionLayout,
      @NonNull TextView selectionTitle) {
    this.rootView = rootView;
    this.selectionBullet = selectionBullet;
    this.selectionLayout = selectionLayout;
    this.selectionTitle = selectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AncillaryStorePreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AncillaryStorePreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the view by hand lets the parent supply layout
    // parameters, while the returned root stays the inflated item and not the parent.
    View root = inflater.inflate(R.layout.ancillary_store_preference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AncillaryStorePreferenceItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.selection_bullet;
      ImageView selectionBullet = ViewBindings.findChildViewById(rootView, id);
      if (selectionBullet == null) {
        break missingId;
      }

      // The selection layout is the root itself, so it needs no lookup and can never be reported
      // missing; a root that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout selectionLayout = (ConstraintLayout) rootView;

      id = R.id.selection_title;
      TextView selectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectionTitle == null) {
        break missingId;
      }

      return new AncillaryStorePreferenceItemBinding((ConstraintLayout) rootView, selectionBullet,
          selectionLayout, selectionTitle);
    }
    // Example: if selection_bullet and selection_title are both absent, id still holds the
    // bullet's ID, so the message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
