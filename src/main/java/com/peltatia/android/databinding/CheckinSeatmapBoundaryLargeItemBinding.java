/*
 * Binds the large variant of the seat map boundary cell layout: the root ConstraintLayout serves
 * as the cell and holds one image. bind casts the root, stores it as both rootView and cell, and
 * looks up the image by id. inflate creates the layout resource and passes the root to bind.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * ViewBinding class for the checkin_seatmap_boundary_large_item.xml layout.
 *
 * This class provides direct references to all views with IDs in the layout,
 * allowing type-safe access without using findViewById().
 */
@SuppressWarnings("all")
public final class CheckinSeatmapBoundaryLargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, so changes made through either affect the one root.
   */
  @NonNull
  public final ConstraintLayout cell;

  @NonNull
  public final ImageView cellIcon;

  private CheckinSeatmapBoundaryLargeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cell, @NonNull ImageView cellIcon) {
    this.rootView = rootView;
    this.cell = cell;
    this.cellIcon = cellIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinSeatmapBoundaryLargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinSeatmapBoundaryLargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this cell's root. parent only informs layout
    // params, and attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.checkin_seatmap_boundary_large_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinSeatmapBoundaryLargeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      ConstraintLayout cell = (ConstraintLayout) rootView;

      // Uses the same id, R.id.cellIcon, as the smaller boundary cell layout, so the image sits
      // under one id in both.
      id = R.id.cellIcon;
      ImageView cellIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellIcon == null) {
        break missingId;
      }

      return new CheckinSeatmapBoundaryLargeItemBinding((ConstraintLayout) rootView, cell,
          cellIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
