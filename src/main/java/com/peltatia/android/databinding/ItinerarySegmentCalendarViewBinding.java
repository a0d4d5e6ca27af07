/*
 * Binds the itinerary_segment_calendar_view layout, exposing six child views: two plain View
 * fields, an ImageView, a Flow and two text views. Inflation always goes through bind. bind looks
 * up each id in turn, stops at the first that is absent, and only when all six are found builds
 * the binding from them.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class ItinerarySegmentCalendarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods such as visibility and background on it.
   * Any view class placed under this id in the layout binds without a cast failure.
   */
  @NonNull
  public final View calDottedLine;

  @NonNull
  public final ImageView calImg;

  @NonNull
  public final View changesLayer;

  @NonNull
  public final Flow datesFlow;

  @NonNull
  public final TextView travelDate;

  @NonNull
  public final TextView travelDateOriginal;

  private ItinerarySegmentCalendarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View calDottedLine, @NonNull ImageView calImg, @NonNull View changesLayer,
      @NonNull Flow datesFlow, @NonNull TextView travelDate, @NonNull TextView travelDateOriginal) {
    this.rootView = rootView;
    this.calDottedLine = calDottedLine;
    this.calImg = calImg;
    this.changesLayer = changesLayer;
    this.datesFlow = datesFlow;
    this.travelDate = travelDate;
    this.travelDateOriginal = travelDateOriginal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItinerarySegmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItinerarySegmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than the parent. A given
    // parent supplies only layout params, and attachToParent needs it non-null for addView.
    View root = inflater.inflate(R.layout.itinerary_segment_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItinerarySegmentCalendarViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the exception after the block. id is set before each
    // lookup, so it names the failed one. With cal_img absent, cal_dotted_line is found, id
    // becomes cal_img, the lookup returns null and the error names cal_img.
    missingId: {
      id = R.id.cal_dotted_line;
      View calDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (calDottedLine == null) {
        break missingId;
      }

      id = R.id.cal_img;
      ImageView calImg = ViewBindings.findChildViewById(rootView, id);
      if (calImg == null) {
        break missingId;
      }

      id = R.id.changes_layer;
      View changesLayer = ViewBindings.findChildViewById(rootView, id);
      if (changesLayer == null) {
        break missingId;
      }

      id = R.id.dates_flow;
      Flow datesFlow = ViewBindings.findChildViewById(rootView, id);
      if (datesFlow == null) {
        break missingId;
      }

      id = R.id.travel_date;
      TextView travelDate = ViewBindings.findChildViewById(rootView, id);
      if (travelDate == null) {
        break missingId;
      }

      id = R.id.travel_date_original;
      TextView travelDateOriginal = ViewBindings.findChildViewById(rootView, id);
      if (travelDateOriginal == null) {
        break missingId;
      }

      // Reached only when all six views exist. The root must be a ConstraintLayout for the cast to
      // succeed.
      return new ItinerarySegmentCalendarViewBinding((ConstraintLayout) rootView, calDottedLine,
          calImg, changesLayer, datesFlow, travelDate, travelDateOriginal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
