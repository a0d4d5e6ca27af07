/*
 * Binds the checkin_seatmap_deck_item layout, whose root ConstraintLayout is itself the cell and
 * holds two images and a text view. bind casts the root and stores it as both rootView and cell.
 * It then looks up the three children in order and throws naming the first absent one. inflate
 * creates the layout resource and passes the root to bind.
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

/**
 * ViewBinding class for the checkin_seatmap_deck_item.xml layout.
 *
 * This class provides direct references to all views with IDs in the layout,
 * allowing type-safe access without using findViewById().
 */
@SuppressWarnings("all")
public final class CheckinSeatmapDeckItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same view as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout cell;

  @NonNull
  public final ImageView cellClear;

  @NonNull
  public final ImageView cellIcon;

  @NonNull
  public final TextView cellInfo;

  private CheckinSeatmapDeckItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cell, @NonNull ImageView cellClear, @NonNull ImageView cellIcon,
      @NonNull TextView cellInfo) {
    this.rootView = rootView;
    this.cell = cell;
    this.cellClear = cellClear;
    this.cellIcon = cellIcon;
    this.cellInfo = cellInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinSeatmapDeckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinSeatmapDeckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the binding wraps the cell's own root. Attaching below with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.checkin_seatmap_deck_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinSeatmapDeckItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child could be reported.
      ConstraintLayout cell = (ConstraintLayout) rootView;

      id = R.id.cell_clear;
      ImageView cellClear = ViewBindings.findChildViewById(rootView, id);
      if (cellClear == null) {
        break missingId;
      }

      // Checked after cell_clear, so when both are absent only cell_clear is named in the
      // exception. The cellIcon id is the same one the boundary cell layouts use.
      id = R.id.cellIcon;
      ImageView cellIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellIcon == null) {
        break missingId;
      }

      id = R.id.cellInfo;
      TextView cellInfo = ViewBindings.findChildViewById(rootView, id);
      if (cellInfo == null) {
        break missingId;
      }

      return new CheckinSeatmapDeckItemBinding((ConstraintLayout) rootView, cell, cellClear, cellIcon, cellInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
