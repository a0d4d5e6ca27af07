/*
 * Gives typed access to a seat-map deck header layout whose root is itself a CheckedTextView. No
 * child lookup happens: bind reuses the root view as deckTitle, so getRoot() and deckTitle are the
 * same object.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class CheckinSeatmapDeckHeaderItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView deckTitle;

  private CheckinSeatmapDeckHeaderItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView deckTitle) {
    this.rootView = rootView;
    this.deckTitle = deckTitle;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinSeatmapDeckHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinSeatmapDeckHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, which bind
    // expects. Attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.checkin_seatmap_deck_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinSeatmapDeckHeaderItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the passed view is not a CheckedTextView.
    CheckedTextView deckTitle = (CheckedTextView) rootView;

    return new CheckinSeatmapDeckHeaderItemBinding((CheckedTextView) rootView, deckTitle);
  }
}
