/*
 * Gives typed access to the check-in seat-map screen: discard and next buttons, a button section,
 * a coordinator layout, a ViewPager2 of segments, a horizontal scroll view and a
 * CheckinSegmentsView. bind looks up these seven children by id in declaration order and builds
 * the binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id. Both inflate overloads route through bind, so a layout lacking one of these ids
 * fails here rather than at first use of the field.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.peltatia.android.R;
import com.peltatia.android.screen.CheckinSegmentsView;

public final class CheckinSeatmapScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button discardButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final CoordinatorLayout pagerLegendCoordinator;

  @NonNull
  public final LinearLayout seatmapButtonSection;

  @NonNull
  public final ViewPager2 segmentsPager;

  @NonNull
  public final HorizontalScrollView segmentsScrollView;

  /**
   * Typed as the app's own view class, so the cast in bind fails if the layout declares a
   * different view under this id.
   */
  @NonNull
  public final CheckinSegmentsView segmentsView;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private CheckinSeatmapScreenBinding(@NonNull LinearLayout rootView,
      @NonNull Button discardButton, @NonNull Button nextButton,
      @NonNull CoordinatorLayout pagerLegendCoordinator,
      @NonNull LinearLayout seatmapButtonSection, @NonNull ViewPager2 segmentsPager,
      @NonNull HorizontalScrollView segmentsScrollView, @NonNull CheckinSegmentsView segmentsView) {
    this.rootView = rootView;
    this.discardButton = discardButton;
    this.nextButton = nextButton;
    this.pagerLegendCoordinator = pagerLegendCoordinator;
    this.seatmapButtonSection = seatmapButtonSection;
    this.segmentsPager = segmentsPager;
    this.segmentsScrollView = segmentsScrollView;
    this.segmentsView = segmentsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinSeatmapScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinSeatmapScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the screen's root LinearLayout for bind instead of the parent.
    // Attaching, if requested, is done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.checkin_seatmap_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinSeatmapScreenBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Any failed lookup jumps straight to the shared error path. For example, when the buttons,
    // coordinator and button section are found but the pager is not, id holds R.id.segmentsPager
    // and the last two lookups are skipped.
    missingId: {
      id = R.id.discardButton;
      Button discardButton = (Button) rootView.findViewById(id);
      if (discardButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = (Button) rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pagerLegendCoordinator;
      CoordinatorLayout pagerLegendCoordinator = (CoordinatorLayout) rootView.findViewById(id);
      if (pagerLegendCoordinator == null) {
        break missingId;
      }

      id = R.id.seatmapButtonSection;
      LinearLayout seatmapButtonSection = (LinearLayout) rootView.findViewById(id);
      if (seatmapButtonSection == null) {
        break missingId;
      }

      id = R.id.segmentsPager;
      ViewPager2 segmentsPager = (ViewPager2) rootView.findViewById(id);
      if (segmentsPager == null) {
        break missingId;
      }

      id = R.id.segmentsScrollView;
      HorizontalScrollView segmentsScrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (segmentsScrollView == null) {
        break missingId;
      }

      id = R.id.segmentsView;
      // This cast throws ClassCastException if the view found under this id is not a
      // CheckinSegmentsView.
      CheckinSegmentsView segmentsView = (CheckinSegmentsView) rootView.findViewById(id);
      if (segmentsView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CheckinSeatmapScreenBinding((LinearLayout) rootView, discardButton, nextButton,
          pagerLegendCoordinator, seatmapButtonSection, segmentsPager, segmentsScrollView,
          segmentsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
