/*
 * Holds typed references to the views of the seat map legend item layout: an icon, a title text, a
 * price text, a Flow helper and an inner ConstraintLayout. The two inflate overloads build the
 * layout and then hand its root to bind, and bind can also be called on a view inflated elsewhere.
 * bind looks up every required child by ID, in a fixed order, and throws on the first one it
 * cannot find. The instance stores only the views passed to its private constructor, so its fields
 * always reflect the hierarchy given to bind.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class SeatmapProductLegendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout legendContentLayout;

  @NonNull
  public final Flow legendItemFlow;

  @NonNull
  public final ImageView legendSeatIcon;

  @NonNull
  public final TextView legendSeatPrice;

  @NonNull
  public final TextView legendSeatTitle;

  private SeatmapProductLegendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout legendContentLayout, @NonNull Flow legendItemFlow,
      @NonNull ImageView legendSeatIcon, @NonNull TextView legendSeatPrice,
      @NonNull TextView legendSeatTitle) {
    this.rootView = rootView;
    this.legendContentLayout = legendContentLayout;
    this.legendItemFlow = legendItemFlow;
    this.legendSeatIcon = legendSeatIcon;
    this.legendSeatPrice = legendSeatPrice;
    this.legendSeatTitle = legendSeatTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatmapProductLegendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatmapProductLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can size the root from the
    // parent's layout params, while attaching is left to the explicit addView below; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.seatmap_product_legend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatmapProductLegendItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // still holds the ID that was missing; only the first absent view is reported, even if several
    // are missing.
    missingId: {
      id = R.id.legend_content_layout;
      ConstraintLayout legendContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendContentLayout == null) {
        break missingId;
      }

      id = R.id.legend_item_flow;
      Flow legendItemFlow = ViewBindings.findChildViewById(rootView, id);
      if (legendItemFlow == null) {
        break missingId;
      }

      id = R.id.legend_seat_icon;
      ImageView legendSeatIcon = ViewBindings.findChildViewById(rootView, id);
      if (legendSeatIcon == null) {
        break missingId;
      }

      id = R.id.legend_seat_price;
      TextView legendSeatPrice = ViewBindings.findChildViewById(rootView, id);
      if (legendSeatPrice == null) {
        break missingId;
      }

      id = R.id.legend_seat_title;
      TextView legendSeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (legendSeatTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here, after all five children were found.
      return new SeatmapProductLegendItemBinding((ConstraintLayout) rootView, legendContentLayout,
          legendItemFlow, legendSeatIcon, legendSeatPrice, legendSeatTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, which becomes part of the
    // exception message, so a missing legend_seat_price lookup reports that entry's name rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
