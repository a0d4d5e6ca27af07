/*
 * Gives typed access to a seat-map segment layout: a ViewAnimator of decks, a decks header, a
 * passengers LinearLayout and a passengers HorizontalScrollView. bind finds the four children by
 * id in a fixed order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing one. Both inflate overloads end in bind.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class CheckinSeatmapSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ViewAnimator shows one child at a time, so only one of the views it holds is visible at
   * once.
   */
  @NonNull
  public final ViewAnimator deckList;

  @NonNull
  public final LinearLayout decksHeader;

  @NonNull
  public final LinearLayout passengers;

  @NonNull
  public final HorizontalScrollView passengersScroll;

  private CheckinSeatmapSegmentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAnimator deckList, @NonNull LinearLayout decksHeader,
      @NonNull LinearLayout passengers, @NonNull HorizontalScrollView passengersScroll) {
    this.rootView = rootView;
    this.deckList = deckList;
    this.decksHeader = decksHeader;
    this.passengers = passengers;
    this.passengersScroll = passengersScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinSeatmapSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinSeatmapSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the segment's own root for bind. The parent, if given, only
    // supplies layout params until the optional addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.checkin_seatmap_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinSeatmapSegmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // When deckList and decksHeader are found but passengers is not, the message names passengers
    // and passengersScroll is never looked up.
    missingId: {
      id = R.id.deckList;
      ViewAnimator deckList = (ViewAnimator) rootView.findViewById(id);
      if (deckList == null) {
        break missingId;
      }

      id = R.id.decksHeader;
      LinearLayout decksHeader = (LinearLayout) rootView.findViewById(id);
      if (decksHeader == null) {
        break missingId;
      }

      id = R.id.passengers;
      LinearLayout passengers = (LinearLayout) rootView.findViewById(id);
      if (passengers == null) {
        break missingId;
      }

      id = R.id.passengersScroll;
      HorizontalScrollView passengersScroll = (HorizontalScrollView) rootView.findViewById(id);
      if (passengersScroll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CheckinSeatmapSegmentBinding((LinearLayout) rootView, deckList, decksHeader,
          passengers, passengersScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
