/*
 * Binds a layout whose root ConstraintLayout holds two included sub-layouts, each wrapped in its
 * own binding type rather than exposed as a plain view. bind finds each include's root by id and
 * hands it to that type's bind, building the nested bindings in order. inflate creates the layout
 * resource and passes its root to bind.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * ViewBinding class for the checkin_seating_product_segment.xml layout.
 *
 * This class provides direct references to all views with IDs in the layout,
 * allowing type-safe access without using findViewById().
 *
 * Child layouts:
 * - otherSeatingLayout: OtherSeatingProductLayoutBinding
 * - seatmapLayout: SeatmapProductLayoutBinding
 */
@SuppressWarnings("all")
public final class CheckinSeatingProductSegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Gives access to the included layout's views through its own fields; its root view is the one
   * found under other_seating_layout.
   */
  @NonNull
  public final OtherSeatingProductLayoutBinding otherSeatingLayout;

  @NonNull
  public final SeatmapProductLayoutBinding seatmapLayout;

  private CheckinSeatingProductSegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull OtherSeatingProductLayoutBinding otherSeatingLayout,
      @NonNull SeatmapProductLayoutBinding seatmapLayout) {
    this.rootView = rootView;
    this.otherSeatingLayout = otherSeatingLayout;
    this.seatmapLayout = seatmapLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinSeatingProductSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinSeatingProductSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkin_seating_product_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinSeatingProductSegmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.other_seating_layout;
      View otherSeatingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (otherSeatingLayoutView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method. Only an
      // include root that is itself absent takes the break path below.
      OtherSeatingProductLayoutBinding otherSeatingLayout = OtherSeatingProductLayoutBinding.bind(otherSeatingLayoutView);

      // Looked up only after the other-seating binding is built, so a failure there is reported
      // before any check of seatmap_layout.
      id = R.id.seatmap_layout;
      View seatmapLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (seatmapLayoutView == null) {
        break missingId;
      }
      SeatmapProductLayoutBinding seatmapLayout = SeatmapProductLayoutBinding.bind(seatmapLayoutView);

      // The root is cast, so the layout's top element must be a ConstraintLayout.
      return new CheckinSeatingProductSegmentBinding((ConstraintLayout) rootView, otherSeatingLayout, seatmapLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
