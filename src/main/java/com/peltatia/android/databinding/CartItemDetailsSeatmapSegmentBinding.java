/*
 * Gives typed access to the five child views of the cart_item_details_seatmap_segment layout: an
 * inner ConstraintLayout, a Flow helper and three text views. inflate creates the layout and
 * forwards its root to bind. bind finds every child by ID in a fixed order and throws on the first
 * one absent. Otherwise it builds a binding that never changes, whose getRoot returns the outer
 * root, and the private constructor means instances come only from bind.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class CartItemDetailsSeatmapSegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An inner ConstraintLayout distinct from rootView; bind finds it by ID under the root instead
   * of taking the root itself.
   */
  @NonNull
  public final ConstraintLayout detailsSeatmapSegmentLayout;

  @NonNull
  public final Flow detailsSeatmapSegmentLayoutFlow;

  @NonNull
  public final TextView detailsSeatmapSegmentOnD;

  @NonNull
  public final TextView detailsSeatmapSegmentPrice;

  @NonNull
  public final TextView detailsSeatmapSegmentSeat;

  private CartItemDetailsSeatmapSegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailsSeatmapSegmentLayout,
      @NonNull Flow detailsSeatmapSegmentLayoutFlow, @NonNull TextView detailsSeatmapSegmentOnD,
      @NonNull TextView detailsSeatmapSegmentPrice, @NonNull TextView detailsSeatmapSegmentSeat) {
    this.rootView = rootView;
    this.detailsSeatmapSegmentLayout = detailsSeatmapSegmentLayout;
    this.detailsSeatmapSegmentLayoutFlow = detailsSeatmapSegmentLayoutFlow;
    this.detailsSeatmapSegmentOnD = detailsSeatmapSegmentOnD;
    this.detailsSeatmapSegmentPrice = detailsSeatmapSegmentPrice;
    this.detailsSeatmapSegmentSeat = detailsSeatmapSegmentSeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemDetailsSeatmapSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case with no parent: no container layout parameters are applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemDetailsSeatmapSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so the parent's layout parameters apply
    // while adding stays under this method's control. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.cart_item_details_seatmap_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemDetailsSeatmapSegmentBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id holds the last ID looked up, which is the one not found. Example: if the
    // segment price view is missing, the three earlier lookups succeed, the block exits at the
    // fourth, and the seat view is never searched.
    missingId: {
      id = R.id.details_seatmap_segment_layout;
      ConstraintLayout detailsSeatmapSegmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsSeatmapSegmentLayout == null) {
        break missingId;
      }

      id = R.id.details_seatmap_segment_layout_flow;
      Flow detailsSeatmapSegmentLayoutFlow = ViewBindings.findChildViewById(rootView, id);
      if (detailsSeatmapSegmentLayoutFlow == null) {
        break missingId;
      }

      id = R.id.detailsSeatmapSegmentOnD;
      TextView detailsSeatmapSegmentOnD = ViewBindings.findChildViewById(rootView, id);
      if (detailsSeatmapSegmentOnD == null) {
        break missingId;
      }

      id = R.id.detailsSeatmapSegmentPrice;
      TextView detailsSeatmapSegmentPrice = ViewBindings.findChildViewById(rootView, id);
      if (detailsSeatmapSegmentPrice == null) {
        break missingId;
      }

      id = R.id.detailsSeatmapSegmentSeat;
      TextView detailsSeatmapSegmentSeat = ViewBindings.findChildViewById(rootView, id);
      if (detailsSeatmapSegmentSeat == null) {
        break missingId;
      }

      return new CartItemDetailsSeatmapSegmentBinding((ConstraintLayout) rootView,
          detailsSeatmapSegmentLayout, detailsSeatmapSegmentLayoutFlow, detailsSeatmapSegmentOnD,
          detailsSeatmapSegmentPrice, detailsSeatmapSegmentSeat);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
