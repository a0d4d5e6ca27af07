/*
 * Binds the bubble details layout, a LinearLayout root that holds a status text and a timestamp
 * text. inflate creates R.layout.unified_bubble_details, and bind collects the two texts, throwing
 * if either is absent.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;

public final class UnifiedBubbleDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, kept under its own name; see bind.
   */
  @NonNull
  public final LinearLayout ceBubbleDetailsContainer;

  @NonNull
  public final AppCompatTextView ceBubbleStatus;

  @NonNull
  public final AppCompatTextView ceBubbleTimestamp;

  /**
   * Receives the root twice, once as rootView and once as ceBubbleDetailsContainer.
   */
  private UnifiedBubbleDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ceBubbleDetailsContainer, @NonNull AppCompatTextView ceBubbleStatus,
      @NonNull AppCompatTextView ceBubbleTimestamp) {
    this.rootView = rootView;
    this.ceBubbleDetailsContainer = ceBubbleDetailsContainer;
    this.ceBubbleStatus = ceBubbleStatus;
    this.ceBubbleTimestamp = ceBubbleTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedBubbleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifiedBubbleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below when requested, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.unified_bubble_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedBubbleDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The container is the root view itself, cast rather than looked up, so it cannot be
      // reported as missing; a root that is not a LinearLayout throws ClassCastException here,
      // before any lookup runs.
      LinearLayout ceBubbleDetailsContainer = (LinearLayout) rootView;

      // Status is checked before timestamp, so if both are absent the error names
      // ce_bubble_status.
      id = R.id.ce_bubble_status;
      AppCompatTextView ceBubbleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleStatus == null) {
        break missingId;
      }

      id = R.id.ce_bubble_timestamp;
      AppCompatTextView ceBubbleTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleTimestamp == null) {
        break missingId;
      }

      return new UnifiedBubbleDetailsBinding((LinearLayout) rootView, ceBubbleDetailsContainer,
          ceBubbleStatus, ceBubbleTimestamp);
    }
    // id holds the last value assigned before the break, which is the id of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
