/*
 * Gives typed access to an empty-segment layout's two message TextViews and its icon. Inflation
 * ends in bind, which resolves the three children by id in order and throws a NullPointerException
 * with the first missing id's resource name.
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

public final class CheckinSeatmapSegmentEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptySegmentMessage;

  @NonNull
  public final TextView goToNextFlightMessage;

  @NonNull
  public final ImageView naSeatIcon;

  /**
   * Private; bind creates instances only after all three lookups succeed, so no field is null.
   */
  private CheckinSeatmapSegmentEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptySegmentMessage, @NonNull TextView goToNextFlightMessage,
      @NonNull ImageView naSeatIcon) {
    this.rootView = rootView;
    this.emptySegmentMessage = emptySegmentMessage;
    this.goToNextFlightMessage = goToNextFlightMessage;
    this.naSeatIcon = naSeatIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinSeatmapSegmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinSeatmapSegmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind rather than the parent. A
    // requested attach is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.checkin_seatmap_segment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinSeatmapSegmentEmptyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The order is message, next-flight message, icon. With both messages present and the icon
    // absent, id holds R.id.naSeatIcon when the block is left.
    missingId: {
      id = R.id.emptySegmentMessage;
      TextView emptySegmentMessage = (TextView) rootView.findViewById(id);
      if (emptySegmentMessage == null) {
        break missingId;
      }

      id = R.id.goToNextFlightMessage;
      TextView goToNextFlightMessage = (TextView) rootView.findViewById(id);
      if (goToNextFlightMessage == null) {
        break missingId;
      }

      id = R.id.naSeatIcon;
      ImageView naSeatIcon = (ImageView) rootView.findViewById(id);
      if (naSeatIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new CheckinSeatmapSegmentEmptyBinding((ConstraintLayout) rootView, emptySegmentMessage,
          goToNextFlightMessage, naSeatIcon);
    }
    // getResourceName converts the stored id into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
