/*
 * Wraps one inflated seat-map deck cell and exposes its root and three required child views as
 * typed fields. Either inflate method builds the view tree from the layout resource and hands it
 * to bind. bind takes the root by cast, looks up each child by id, and throws if any child is
 * absent. The finished object only holds the views and does no other work.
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
 * Instances come only from bind, so every binding has all four views set.
 */
public final class CheckinSeatmapDeckLargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes the root itself for this field rather than searching among
   * the children.
   */
  @NonNull
  public final ConstraintLayout cell;

  @NonNull
  public final ImageView cellClear;

  @NonNull
  public final ImageView cellIcon;

  @NonNull
  public final TextView cellInfo;

  private CheckinSeatmapDeckLargeItemBinding(@NonNull ConstraintLayout rootView,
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
  public static CheckinSeatmapDeckLargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinSeatmapDeckLargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the new root rather than parent, so bind receives
    // the layout's own top view; parent still supplies layout params, and attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.checkin_seatmap_deck_large_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinSeatmapDeckLargeItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      // The root needs no lookup, but a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout cell = (ConstraintLayout) rootView;

      id = R.id.cell_clear;
      ImageView cellClear = ViewBindings.findChildViewById(rootView, id);
      if (cellClear == null) {
        break missingId;
      }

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

      return new CheckinSeatmapDeckLargeItemBinding((ConstraintLayout) rootView, cell, cellClear,
          cellIcon, cellInfo);
    }
    // Example: if only cellIcon is absent, id still holds R.id.cellIcon, and getResourceName puts
    // that resource's full package:type/entry name at the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
