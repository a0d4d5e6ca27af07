/*
 * Binds the itinerary_segment_technical_stop_item_view layout to five typed child fields plus its
 * ConstraintLayout root. Both inflate overloads inflate the layout unattached, add it to the
 * parent only on request, and pass the result to bind. bind resolves the ids in order and throws
 * on the first absent one, so an instance always holds all five views.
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
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class ItinerarySegmentTechnicalStopItemViewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It must be a ConstraintLayout because bind casts to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView anchorView;

  @NonNull
  public final ImageView eventsDot;

  @NonNull
  public final View technicalStopDottedLineBottom;

  @NonNull
  public final View technicalStopDottedLineTop;

  @NonNull
  public final TextView technicalStopTitle;

  /**
   * Only bind can construct this, and bind passes nothing it has not null-checked.
   */
  private ItinerarySegmentTechnicalStopItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView anchorView, @NonNull ImageView eventsDot,
      @NonNull View technicalStopDottedLineBottom, @NonNull View technicalStopDottedLineTop,
      @NonNull TextView technicalStopTitle) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.eventsDot = eventsDot;
    this.technicalStopDottedLineBottom = technicalStopDottedLineBottom;
    this.technicalStopDottedLineTop = technicalStopDottedLineTop;
    this.technicalStopTitle = technicalStopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not applied until it joins a
   * container.
   */
  @NonNull
  public static ItinerarySegmentTechnicalStopItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, or addView throws.
   */
  @NonNull
  public static ItinerarySegmentTechnicalStopItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. Attaching here would instead
    // return the parent, which bind could not use.
    View root = inflater.inflate(R.layout.itinerary_segment_technical_stop_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. It throws NullPointerException naming a missing id, or
   * ClassCastException for a root that is not a ConstraintLayout.
   */
  @NonNull
  public static ItinerarySegmentTechnicalStopItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed check breaks here and skips the return, leaving id on the lookup that failed.
    missingId: {
      id = R.id.anchor_view;
      ImageView anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.events_dot;
      ImageView eventsDot = ViewBindings.findChildViewById(rootView, id);
      if (eventsDot == null) {
        break missingId;
      }

      id = R.id.technical_stop_dotted_line_bottom;
      // Declared as View, so this lookup only requires that some view carries the id.
      View technicalStopDottedLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (technicalStopDottedLineBottom == null) {
        break missingId;
      }

      id = R.id.technical_stop_dotted_line_top;
      View technicalStopDottedLineTop = ViewBindings.findChildViewById(rootView, id);
      if (technicalStopDottedLineTop == null) {
        break missingId;
      }

      id = R.id.technical_stop_title;
      TextView technicalStopTitle = ViewBindings.findChildViewById(rootView, id);
      if (technicalStopTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The unchecked root cast is applied here.
      return new ItinerarySegmentTechnicalStopItemViewBinding((ConstraintLayout) rootView,
          anchorView, eventsDot, technicalStopDottedLineBottom, technicalStopDottedLineTop,
          technicalStopTitle);
    }
    // Example: if technical_stop_title is the only absent id, all four earlier lookups pass. id
    // ends as R.id.technical_stop_title, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
