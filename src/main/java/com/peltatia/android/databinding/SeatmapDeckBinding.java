/*
 * Binds the seatmap_deck layout: a ConstraintLayout root holding a RecyclerView, a
 * HorizontalScrollView and a LinearLayout. inflate builds the view tree and calls bind, which
 * looks up these three by ID in that order and stops at the first absent one with a
 * NullPointerException that names it. On success the private constructor stores the views for
 * callers.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class SeatmapDeckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The deckView RecyclerView; this binding only stores it and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView deckView;

  @NonNull
  public final HorizontalScrollView horizontalScrollContainer;

  @NonNull
  public final LinearLayout stickyColumns;

  private SeatmapDeckBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView deckView,
      @NonNull HorizontalScrollView horizontalScrollContainer,
      @NonNull LinearLayout stickyColumns) {
    this.rootView = rootView;
    this.deckView = deckView;
    this.horizontalScrollContainer = horizontalScrollContainer;
    this.stickyColumns = stickyColumns;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatmapDeckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatmapDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.seatmap_deck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatmapDeckBinding bind(@NonNull View rootView) {
    // Set just before each lookup so the error path can name the ID that was not found.
    int id;
    missingId: {
      id = R.id.deckView;
      RecyclerView deckView = ViewBindings.findChildViewById(rootView, id);
      if (deckView == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_container;
      HorizontalScrollView horizontalScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollContainer == null) {
        break missingId;
      }

      id = R.id.stickyColumns;
      LinearLayout stickyColumns = ViewBindings.findChildViewById(rootView, id);
      if (stickyColumns == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all three children were found, so a
      // wrong root type surfaces as a ClassCastException only when no child is missing.
      return new SeatmapDeckBinding((ConstraintLayout) rootView, deckView,
          horizontalScrollContainer, stickyColumns);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
