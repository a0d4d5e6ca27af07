/*
 * Holds typed views for a seat-map tab item whose root is a LinearLayout containing a text view
 * and two other required views. The inflate overloads load the layout and pass its root to bind.
 * bind looks up each child and builds the holder, or throws a NullPointerException naming the
 * first id not found.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class CustomSeatmapTabItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View endSpace;

  /**
   * Public alias of the private root. bind passes the same cast object for both, so anything set
   * through either is seen through the other.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View startSpace;

  @NonNull
  public final TextView text;

  private CustomSeatmapTabItemViewBinding(@NonNull LinearLayout root, @NonNull View endSpace,
      @NonNull LinearLayout rootView, @NonNull View startSpace, @NonNull TextView text) {
    this.root = root;
    this.endSpace = endSpace;
    this.rootView = rootView;
    this.startSpace = startSpace;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomSeatmapTabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSeatmapTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView means layout params still come from parent. An
    // attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_seatmap_tab_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSeatmapTabItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.end_space;
      View endSpace = ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after end_space has been found. If end_space is absent, the
      // missing-view message comes first.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.start_space;
      View startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CustomSeatmapTabItemViewBinding((LinearLayout) rootView, endSpace, rootView_,
          startSpace, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
