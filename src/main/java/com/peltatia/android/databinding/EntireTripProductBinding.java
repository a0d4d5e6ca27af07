/*
 * Gives typed access to the views of the entire_trip_product layout. inflate builds the view tree
 * from that layout and passes its root to bind. bind looks up the line, product_subtitle and
 * product_title children and stores them, with the root, in one object whose fields are all final.
 * bind can also take a tree inflated elsewhere, but that root must be a ConstraintLayout holding
 * all three ids, or bind throws.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class EntireTripProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView productSubtitle;

  @NonNull
  public final TextView productTitle;

  private EntireTripProductBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView productSubtitle, @NonNull TextView productTitle) {
    this.rootView = rootView;
    this.line = line;
    this.productSubtitle = productSubtitle;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntireTripProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent LayoutParams at inflate time;
    // the caller has to add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntireTripProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams and attaching is
    // done explicitly below. If attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.entire_trip_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntireTripProductBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first missing view
    // in lookup order. For example, if line and product_title are both absent, only line is
    // reported.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. It runs only
      // after all three views were found.
      return new EntireTripProductBinding((ConstraintLayout) rootView, line, productSubtitle,
          productTitle);
    }
    // getResourceName returns the full package:id/entry name, so a missing product_subtitle gives
    // a message ending in id/product_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
