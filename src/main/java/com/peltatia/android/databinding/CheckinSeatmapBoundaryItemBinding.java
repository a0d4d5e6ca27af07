/*
 * Binds the checkin_seatmap_boundary_item layout, whose root ConstraintLayout is itself the cell,
 * with one image inside. bind exposes the root twice, as rootView and as cell, and looks up only
 * the image. inflate creates the layout resource and passes its root to bind.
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
 * ViewBinding class for the checkin_seatmap_boundary_item.xml layout.
 *
 * This class provides direct references to all views with IDs in the layout,
 * allowing type-safe access without using findViewById().
 */
@SuppressWarnings("all")
public final class CheckinSeatmapBoundaryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout cell;

  @NonNull
  public final ImageView cellIcon;

  private CheckinSeatmapBoundaryItemBinding(@NonNull ConstraintLayout rootView,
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
  public static CheckinSeatmapBoundaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinSeatmapBoundaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below so that the returned root is the
    // cell, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.checkin_seatmap_boundary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinSeatmapBoundaryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cell is the root itself, not one of its children, so it is cast rather than searched
      // for. A root that is not a ConstraintLayout throws ClassCastException here, before any
      // lookup.
      ConstraintLayout cell = (ConstraintLayout) rootView;

      id = R.id.cellIcon;
      ImageView cellIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellIcon == null) {
        break missingId;
      }

      return new CheckinSeatmapBoundaryItemBinding((ConstraintLayout) rootView, cell, cellIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
