/*
 * Binds the itinerary_segment_card_item layout, giving typed access to a LinearLayout and a
 * MaterialCardView below its ConstraintLayout root. inflate creates the layout and passes it to
 * bind, which checks both ids before constructing the binding.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ItinerarySegmentCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout is a ViewGroup, so callers can add or remove child views in it after binding.
   * The binding keeps the reference but no list of its children.
   */
  @NonNull
  public final LinearLayout itinerarySegmentParent;

  @NonNull
  public final MaterialCardView itinerarySegmentsCard;

  private ItinerarySegmentCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itinerarySegmentParent,
      @NonNull MaterialCardView itinerarySegmentsCard) {
    this.rootView = rootView;
    this.itinerarySegmentParent = itinerarySegmentParent;
    this.itinerarySegmentsCard = itinerarySegmentsCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItinerarySegmentCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItinerarySegmentCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand only after inflation, so bind sees the layout root. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.itinerary_segment_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItinerarySegmentCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itinerary_segment_parent;
      LinearLayout itinerarySegmentParent = ViewBindings.findChildViewById(rootView, id);
      if (itinerarySegmentParent == null) {
        break missingId;
      }

      id = R.id.itinerary_segments_card;
      MaterialCardView itinerarySegmentsCard = ViewBindings.findChildViewById(rootView, id);
      if (itinerarySegmentsCard == null) {
        break missingId;
      }

      // Both lookups succeeded. The root cast requires the layout's top element to be a
      // ConstraintLayout.
      return new ItinerarySegmentCardItemBinding((ConstraintLayout) rootView,
          itinerarySegmentParent, itinerarySegmentsCard);
    }
    // Only the failure path reaches this. id holds itinerary_segment_parent or
    // itinerary_segments_card, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
