/*
 * Holds typed references to the ConstraintLayout root of the itinerary_segment_technical_stop_view
 * layout and to seven of its descendants, including a MaterialCardView and a LinearLayout. The
 * inflate overloads create the layout unattached, add it to the parent when asked, and pass it to
 * bind. bind finds each id in a fixed order and either constructs the binding or throws, naming
 * the first id it could not find. Fields are final and set once, so a binding stays tied to the
 * views it was built from.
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
import com.google.android.material.card.MaterialCardView;

public final class ItinerarySegmentTechnicalStopViewBinding implements ViewBinding {
  /**
   * Only reachable through getRoot. bind's cast requires the layout's top element to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView anchorView;

  @NonNull
  public final ImageView innerAnchorView;

  @NonNull
  public final MaterialCardView segmentChangeOfDayCard;

  @NonNull
  public final View technicalStopDottedLineBottom;

  @NonNull
  public final TextView technicalStopSubtitle;

  @NonNull
  public final LinearLayout technicalStopTitleLayout;

  @NonNull
  public final View technicalStopTopLine;

  /**
   * Private. bind is the only caller, and it checks all seven children against null first.
   */
  private ItinerarySegmentTechnicalStopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView anchorView, @NonNull ImageView innerAnchorView,
      @NonNull MaterialCardView segmentChangeOfDayCard,
      @NonNull View technicalStopDottedLineBottom, @NonNull TextView technicalStopSubtitle,
      @NonNull LinearLayout technicalStopTitleLayout, @NonNull View technicalStopTopLine) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.innerAnchorView = innerAnchorView;
    this.segmentChangeOfDayCard = segmentChangeOfDayCard;
    this.technicalStopDottedLineBottom = technicalStopDottedLineBottom;
    this.technicalStopSubtitle = technicalStopSubtitle;
    this.technicalStopTitleLayout = technicalStopTitleLayout;
    this.technicalStopTopLine = technicalStopTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's declared layout parameters are left unapplied until the caller
   * adds the view.
   */
  @NonNull
  public static ItinerarySegmentTechnicalStopViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since the attach path calls addView
   * on it.
   */
  @NonNull
  public static ItinerarySegmentTechnicalStopViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns the layout root rather than the parent. The
    // addView below then attaches it when requested.
    View root = inflater.inflate(R.layout.itinerary_segment_technical_stop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout. It throws NullPointerException for an absent id,
   * or ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static ItinerarySegmentTechnicalStopViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed check breaks out of this block, skipping the return so that control reaches the
    // throw with id naming the view not found.
    missingId: {
      id = R.id.anchor_view;
      ImageView anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.inner_anchor_view;
      ImageView innerAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (innerAnchorView == null) {
        break missingId;
      }

      id = R.id.segment_change_of_day_card;
      // A view with this id but a type other than MaterialCardView throws ClassCastException at
      // this assignment instead of reaching the null check.
      MaterialCardView segmentChangeOfDayCard = ViewBindings.findChildViewById(rootView, id);
      if (segmentChangeOfDayCard == null) {
        break missingId;
      }

      id = R.id.technical_stop_dotted_line_bottom;
      View technicalStopDottedLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (technicalStopDottedLineBottom == null) {
        break missingId;
      }

      id = R.id.technical_stop_subtitle;
      TextView technicalStopSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (technicalStopSubtitle == null) {
        break missingId;
      }

      id = R.id.technical_stop_title_layout;
      LinearLayout technicalStopTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (technicalStopTitleLayout == null) {
        break missingId;
      }

      id = R.id.technical_stop_top_line;
      // Typed as plain View, so any view with this id satisfies the lookup.
      View technicalStopTopLine = ViewBindings.findChildViewById(rootView, id);
      if (technicalStopTopLine == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views. The root cast happens here.
      return new ItinerarySegmentTechnicalStopViewBinding((ConstraintLayout) rootView, anchorView,
          innerAnchorView, segmentChangeOfDayCard, technicalStopDottedLineBottom,
          technicalStopSubtitle, technicalStopTitleLayout, technicalStopTopLine);
    }
    // Example: if inner_anchor_view is absent, anchor_view is found and then the break leaves id
    // at R.id.inner_anchor_view. That name is reported, and the later five ids are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
