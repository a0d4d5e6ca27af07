/*
 * Binds the seat map legend card: a MaterialCardView root holding a header section and a
 * LinearLayout that acts as the legend container. The header is not a plain view: bind finds its
 * root by ID and wraps it in a SeatmapProductHeaderLayoutBinding, so the header's own children are
 * checked as part of this bind. Both inflate overloads end in bind, and any missing required view
 * ends binding with an exception.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class SeatmapProductLegendLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SeatmapProductHeaderLayoutBinding header;

  @NonNull
  public final LinearLayout legendContainer;

  private SeatmapProductLegendLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull SeatmapProductHeaderLayoutBinding header,
      @NonNull LinearLayout legendContainer) {
    this.rootView = rootView;
    this.header = header;
    this.legendContainer = legendContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatmapProductLegendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatmapProductLegendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seatmap_product_legend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatmapProductLegendLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before legend_container is looked up, so a view missing inside the
      // header layout is reported by that bind, with its own ID, even if legend_container is
      // missing too.
      SeatmapProductHeaderLayoutBinding binding_header = SeatmapProductHeaderLayoutBinding.bind(header);

      id = R.id.legend_container;
      LinearLayout legendContainer = ViewBindings.findChildViewById(rootView, id);
      if (legendContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView, matching the type that getRoot
      // declares.
      return new SeatmapProductLegendLayoutBinding((MaterialCardView) rootView, binding_header,
          legendContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
