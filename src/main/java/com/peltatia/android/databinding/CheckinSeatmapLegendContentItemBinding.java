/*
 * Gives typed access to a seat-map legend row's icon and its two text views, the seat type and the
 * seat details. The inflate overloads feed the inflated root to bind, which looks up the three
 * children by id in a fixed order. It builds the binding only if all are present, and otherwise
 * throws a NullPointerException that names the missing id.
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

public final class CheckinSeatmapLegendContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView legendSeatDetails;

  @NonNull
  public final ImageView legendSeatIcon;

  @NonNull
  public final TextView legendSeatType;

  private CheckinSeatmapLegendContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView legendSeatDetails, @NonNull ImageView legendSeatIcon,
      @NonNull TextView legendSeatType) {
    this.rootView = rootView;
    this.legendSeatDetails = legendSeatDetails;
    this.legendSeatIcon = legendSeatIcon;
    this.legendSeatType = legendSeatType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinSeatmapLegendContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinSeatmapLegendContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row's own root for bind, while the parent still
    // supplies layout params. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.checkin_seatmap_legend_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinSeatmapLegendContentItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The lookups run details, icon, type. When only the icon is missing, the break leaves id at
    // R.id.legend_seat_icon, so the message names that view and the type lookup never runs.
    missingId: {
      id = R.id.legend_seat_details;
      TextView legendSeatDetails = (TextView) rootView.findViewById(id);
      if (legendSeatDetails == null) {
        break missingId;
      }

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

      return new CheckinSeatmapLegendContentItemBinding((ConstraintLayout) rootView,
          legendSeatDetails, legendSeatIcon, legendSeatType);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
