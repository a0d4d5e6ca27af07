/*
 * Holds references to the name text and the segments container of the cart_item_details_seatmap
 * layout. inflate builds the layout and passes its root to bind. bind finds both children by ID
 * before constructing a binding that never changes, and a missing child stops construction with an
 * exception that names it.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class CartItemDetailsSeatmapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailsSeatmapName;

  @NonNull
  public final LinearLayout detailsSeatmapSegments;

  private CartItemDetailsSeatmapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailsSeatmapName, @NonNull LinearLayout detailsSeatmapSegments) {
    this.rootView = rootView;
    this.detailsSeatmapName = detailsSeatmapName;
    this.detailsSeatmapSegments = detailsSeatmapSegments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemDetailsSeatmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemDetailsSeatmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout parameters, because attachToRoot is false. When
    // attachToParent is true, the root is added explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cart_item_details_seatmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemDetailsSeatmapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each failure breaks out with id still set to the failing ID.
    missingId: {
      id = R.id.detailsSeatmapName;
      TextView detailsSeatmapName = ViewBindings.findChildViewById(rootView, id);
      if (detailsSeatmapName == null) {
        break missingId;
      }

      id = R.id.detailsSeatmapSegments;
      // If the view with this ID is not a LinearLayout, the assignment throws ClassCastException
      // instead of taking the missing-view path.
      LinearLayout detailsSeatmapSegments = ViewBindings.findChildViewById(rootView, id);
      if (detailsSeatmapSegments == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException even after all children were found.
      return new CartItemDetailsSeatmapBinding((ConstraintLayout) rootView, detailsSeatmapName,
          detailsSeatmapSegments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
