/*
 * Gives typed access to the seat-map deck layout's RecyclerView and sticky-column LinearLayout.
 * Either inflate overload ends in bind, which is the only path to an instance and throws if a
 * required child is absent.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class CheckinSeatmapDeckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deckView;

  @NonNull
  public final LinearLayout stickyColumns;

  private CheckinSeatmapDeckBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deckView, @NonNull LinearLayout stickyColumns) {
    this.rootView = rootView;
    this.deckView = deckView;
    this.stickyColumns = stickyColumns;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinSeatmapDeckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinSeatmapDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, not the parent, for bind to
    // use. The parent still supplies layout params, and attaching is done by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.checkin_seatmap_deck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinSeatmapDeckBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run deckView then stickyColumns and stop at the first null. If deckView is found but
    // stickyColumns is absent, id still holds R.id.stickyColumns and the message names it.
    missingId: {
      id = R.id.deckView;
      RecyclerView deckView = (RecyclerView) rootView.findViewById(id);
      if (deckView == null) {
        break missingId;
      }

      id = R.id.stickyColumns;
      LinearLayout stickyColumns = (LinearLayout) rootView.findViewById(id);
      if (stickyColumns == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CheckinSeatmapDeckBinding((ConstraintLayout) rootView, deckView, stickyColumns);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
