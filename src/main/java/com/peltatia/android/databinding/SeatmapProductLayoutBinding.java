/*
 * Binds the seatmap_product_layout layout, whose root is a CoordinatorLayout holding a
 * CollapsingToolbarLayout, a TabLayout, a ViewPager2, an included legend layout and a spacer view.
 * bind looks up the children by ID in a fixed order, wraps the legend in its own binding, and
 * throws a NullPointerException naming the first ID it cannot find. The inflate overloads only
 * build the tree and hand it to bind.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.peltatia.android.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class SeatmapProductLayoutBinding implements ViewBinding {
  /**
   * The root is a CoordinatorLayout, not a ConstraintLayout, so getRoot returns that type and bind
   * casts to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ViewPager2 deckViewPager;

  @NonNull
  public final TabLayout decksTab;

  /**
   * Nested binding for the included legend layout; callers reach its views through it.
   */
  @NonNull
  public final SeatmapProductLegendLayoutBinding legendLayout;

  @NonNull
  public final View space;

  private SeatmapProductLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ViewPager2 deckViewPager,
      @NonNull TabLayout decksTab, @NonNull SeatmapProductLegendLayoutBinding legendLayout,
      @NonNull View space) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.deckViewPager = deckViewPager;
    this.decksTab = decksTab;
    this.legendLayout = legendLayout;
    this.space = space;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatmapProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatmapProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only supplies layout params, and the addView call below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.seatmap_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatmapProductLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.deck_view_pager;
      ViewPager2 deckViewPager = ViewBindings.findChildViewById(rootView, id);
      if (deckViewPager == null) {
        break missingId;
      }

      id = R.id.decksTab;
      TabLayout decksTab = ViewBindings.findChildViewById(rootView, id);
      if (decksTab == null) {
        break missingId;
      }

      id = R.id.legend_layout;
      // Found as a plain View because it is the root of an included layout; the next step binds it
      // with SeatmapProductLegendLayoutBinding.
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      // Called before space is looked up, so if the legend binding itself throws, that error comes
      // out instead of one about space.
      SeatmapProductLegendLayoutBinding binding_legendLayout = SeatmapProductLegendLayoutBinding.bind(legendLayout);

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new SeatmapProductLayoutBinding((CoordinatorLayout) rootView, collapsingToolbar,
          deckViewPager, decksTab, binding_legendLayout, space);
    }
    // Converts the ID still held after the break into its resource name, for example one ending in
    // id/space when only the spacer is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
