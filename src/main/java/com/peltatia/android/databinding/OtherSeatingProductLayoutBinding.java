/*
 * Binds the other-seating product layout, whose root is a NestedScrollView, into typed fields. One
 * field is a nested binding for an included header. The inflate overloads build the tree and pass
 * its root to bind. bind finds each required view by id, wraps the header view in its own binding,
 * and only then builds this object. The first missing view stops the process with an exception
 * that names its id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class OtherSeatingProductLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView emptySeatmapSubtitle;

  @NonNull
  public final TextView emptySeatmapTitle;

  /**
   * This field is a binding, not a View: the included header's child views are reached through it.
   */
  @NonNull
  public final SeatmapProductHeaderLayoutBinding header;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView noSeating;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final NestedScrollView parentView;

  @NonNull
  public final LinearLayout prefItemList;

  private OtherSeatingProductLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView emptySeatmapSubtitle, @NonNull TextView emptySeatmapTitle,
      @NonNull SeatmapProductHeaderLayoutBinding header,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView noSeating,
      @NonNull NestedScrollView parentView, @NonNull LinearLayout prefItemList) {
    this.rootView = rootView;
    this.emptySeatmapSubtitle = emptySeatmapSubtitle;
    this.emptySeatmapTitle = emptySeatmapTitle;
    this.header = header;
    this.headerLayout = headerLayout;
    this.noSeating = noSeating;
    this.parentView = parentView;
    this.prefItemList = prefItemList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherSeatingProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherSeatingProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root. parent only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.other_seating_product_layout, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherSeatingProductLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.empty_seatmap_subtitle;
      TextView emptySeatmapSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySeatmapSubtitle == null) {
        break missingId;
      }

      id = R.id.empty_seatmap_title;
      TextView emptySeatmapTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySeatmapTitle == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because the header's children are bound by
      // SeatmapProductHeaderLayoutBinding, not here.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Nothing here catches an exception from the nested bind, so it passes straight out. The
      // nested bind also runs before header_layout is checked, so a header fault surfaces first.
      SeatmapProductHeaderLayoutBinding binding_header = SeatmapProductHeaderLayoutBinding.bind(header);

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.no_seating;
      ImageView noSeating = ViewBindings.findChildViewById(rootView, id);
      if (noSeating == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, before prefItemList
      // is checked.
      NestedScrollView parentView = (NestedScrollView) rootView;

      id = R.id.prefItemList;
      LinearLayout prefItemList = ViewBindings.findChildViewById(rootView, id);
      if (prefItemList == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. rootView goes in twice, as the root and as
      // parentView.
      return new OtherSeatingProductLayoutBinding((NestedScrollView) rootView, emptySeatmapSubtitle,
          emptySeatmapTitle, binding_header, headerLayout, noSeating, parentView, prefItemList);
    }
    // The resource name, in package:id/entry form, points the message at the layout id that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
