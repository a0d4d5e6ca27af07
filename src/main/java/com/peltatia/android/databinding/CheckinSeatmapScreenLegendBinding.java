/*
 * Gives typed access to the seat-map legend panel: an arrow image and two RecyclerViews, one for
 * the legend header and one for its content. The root view is itself exposed as legend, so legend
 * and getRoot() return the same ConstraintLayout. bind checks the three children by id and throws
 * a NullPointerException naming the first absent one.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class CheckinSeatmapScreenLegendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout legend;

  @NonNull
  public final ImageView legendArrow;

  @NonNull
  public final RecyclerView legendContent;

  @NonNull
  public final RecyclerView legendHeader;

  private CheckinSeatmapScreenLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout legend, @NonNull ImageView legendArrow,
      @NonNull RecyclerView legendContent, @NonNull RecyclerView legendHeader) {
    this.rootView = rootView;
    this.legend = legend;
    this.legendArrow = legendArrow;
    this.legendContent = legendContent;
    this.legendHeader = legendHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinSeatmapScreenLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinSeatmapScreenLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the panel's root for bind, not the parent. A
    // requested attach needs a non-null parent.
    View root = inflater.inflate(R.layout.checkin_seatmap_screen_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinSeatmapScreenLegendBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root with no lookup, so it can never be the missing view. A root of another
      // type throws ClassCastException here, before any id is checked.
      ConstraintLayout legend = (ConstraintLayout) rootView;

      id = R.id.legend_arrow;
      ImageView legendArrow = (ImageView) rootView.findViewById(id);
      if (legendArrow == null) {
        break missingId;
      }

      id = R.id.legend_content;
      RecyclerView legendContent = (RecyclerView) rootView.findViewById(id);
      if (legendContent == null) {
        break missingId;
      }

      id = R.id.legend_header;
      RecyclerView legendHeader = (RecyclerView) rootView.findViewById(id);
      if (legendHeader == null) {
        break missingId;
      }

      return new CheckinSeatmapScreenLegendBinding((ConstraintLayout) rootView, legend, legendArrow,
          legendContent, legendHeader);
    }
    // id holds the failed lookup's id, for example R.id.legend_content when the arrow is present
    // but the content list is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
