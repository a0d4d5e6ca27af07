/*
 * Binds the seatmap_overview_bound_item layout, a ConstraintLayout root with a title TextView and
 * a LinearLayout for segment views. bind finds both by ID and throws a NullPointerException naming
 * the first missing one; otherwise it wraps both with the root. The inflate overloads only create
 * the tree and call bind.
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

public final class SeatmapOverviewBoundItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boundsTitle;

  /**
   * A LinearLayout looked up by ID and exposed as is; this binding adds no children to it.
   */
  @NonNull
  public final LinearLayout seatmapSegmentContainer;

  private SeatmapOverviewBoundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boundsTitle, @NonNull LinearLayout seatmapSegmentContainer) {
    this.rootView = rootView;
    this.boundsTitle = boundsTitle;
    this.seatmapSegmentContainer = seatmapSegmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatmapOverviewBoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatmapOverviewBoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so inflation never attaches; the parent, if given, only supplies layout
    // params, and the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.seatmap_overview_bound_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatmapOverviewBoundItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bounds_title;
      TextView boundsTitle = ViewBindings.findChildViewById(rootView, id);
      if (boundsTitle == null) {
        break missingId;
      }

      id = R.id.seatmap_segment_container;
      LinearLayout seatmapSegmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatmapSegmentContainer == null) {
        break missingId;
      }

      return new SeatmapOverviewBoundItemBinding((ConstraintLayout) rootView, boundsTitle,
          seatmapSegmentContainer);
    }
    // Reached only through a break; for example, if bounds_title is missing, id still equals
    // R.id.bounds_title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
