/*
 * Gives typed access to a seat-map legend header row holding a seat icon and a seat-type label,
 * with no details view. Inflation ends in bind, which finds both children by id and throws a
 * NullPointerException naming the first one absent.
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

import com.peltatia.android.R;

public final class CheckinSeatmapLegendHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView legendSeatIcon;

  @NonNull
  public final TextView legendSeatType;

  private CheckinSeatmapLegendHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView legendSeatIcon, @NonNull TextView legendSeatType) {
    this.rootView = rootView;
    this.legendSeatIcon = legendSeatIcon;
    this.legendSeatType = legendSeatType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinSeatmapLegendHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinSeatmapLegendHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the header's own root, which bind casts. Attaching happens
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.checkin_seatmap_legend_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinSeatmapLegendHeaderItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Icon is checked before type, so if both are missing the message names legend_seat_icon.
    missingId: {
      id = R.id.legend_seat_icon;
      ImageView legendSeatIcon = (ImageView) rootView.findViewById(id);
      if (legendSeatIcon == null) {
        break missingId;
      }

      id = R.id.legend_seat_type;
      TextView legendSeatType = (TextView) rootView.findViewById(id);
      if (legendSeatType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when both children
      // were found.
      return new CheckinSeatmapLegendHeaderItemBinding((ConstraintLayout) rootView, legendSeatIcon,
          legendSeatType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of id, for example package:id/legend_seat_type when
    // only the label is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
