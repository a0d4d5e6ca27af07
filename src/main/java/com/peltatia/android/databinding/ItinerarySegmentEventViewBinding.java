/*
 * Binds the itinerary_segment_event_view layout's ConstraintLayout root and six of its descendants
 * to typed fields. The inflate overloads inflate the layout without attaching it, optionally add
 * it to the parent, and always delegate to bind. bind looks up each id in turn and either builds
 * the binding or throws at the first one missing. Callers then read the public fields directly.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class ItinerarySegmentEventViewBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView anchorView;

  @NonNull
  public final View eventBottomDottedLine;

  @NonNull
  public final LinearLayout eventContainer;

  @NonNull
  public final TextView eventDuration;

  @NonNull
  public final View eventTopDottedLine;

  @NonNull
  public final ImageView eventsDot;

  private ItinerarySegmentEventViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView anchorView, @NonNull View eventBottomDottedLine,
      @NonNull LinearLayout eventContainer, @NonNull TextView eventDuration,
      @NonNull View eventTopDottedLine, @NonNull ImageView eventsDot) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.eventBottomDottedLine = eventBottomDottedLine;
    this.eventContainer = eventContainer;
    this.eventDuration = eventDuration;
    this.eventTopDottedLine = eventTopDottedLine;
    this.eventsDot = eventsDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItinerarySegmentEventViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's declared layout parameters stay unresolved until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ItinerarySegmentEventViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root, not the parent. The manual
    // addView below gives the same result as attaching.
    View root = inflater.inflate(R.layout.itinerary_segment_event_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view inflated from this layout. The cast to ConstraintLayout happens only after
   * all six lookups succeed.
   */
  @NonNull
  public static ItinerarySegmentEventViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id naming
    // the lookup that failed.
    missingId: {
      id = R.id.anchor_view;
      ImageView anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.event_bottom_dotted_line;
      // This is a plain View, so any view type with this id is accepted here.
      View eventBottomDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (eventBottomDottedLine == null) {
        break missingId;
      }

      id = R.id.event_container;
      LinearLayout eventContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventContainer == null) {
        break missingId;
      }

      id = R.id.event_duration;
      TextView eventDuration = ViewBindings.findChildViewById(rootView, id);
      if (eventDuration == null) {
        break missingId;
      }

      id = R.id.event_top_dotted_line;
      View eventTopDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (eventTopDottedLine == null) {
        break missingId;
      }

      id = R.id.events_dot;
      ImageView eventsDot = ViewBindings.findChildViewById(rootView, id);
      if (eventsDot == null) {
        break missingId;
      }

      // Only reached once all six lookups returned non-null.
      return new ItinerarySegmentEventViewBinding((ConstraintLayout) rootView, anchorView,
          eventBottomDottedLine, eventContainer, eventDuration, eventTopDottedLine, eventsDot);
    }
    // Example: with event_duration absent, anchor_view, event_bottom_dotted_line and
    // event_container are found first. The break then leaves id at R.id.event_duration, and that
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
