/*
 * Binds the boarding_pass_list_view_screen layout. The inflate overloads create the view tree and
 * hand it to bind, which resolves seven child views by id in a fixed order and only then calls the
 * private constructor. The resulting object exposes each view as a final field alongside the
 * ConstraintLayout root from getRoot, so it must be created through inflate or bind rather than
 * directly. A root of any other type fails at the cast in bind with a ClassCastException.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Binds the views of boarding_pass_list_view_screen; construction only succeeds when every view
 * is found under the root.
 */
public final class BoardingPassListViewScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout availableBoardingPassLayout;

  @NonNull
  public final LinearLayout availableBoardingPassListview;

  @NonNull
  public final LinearLayout boardingPassInfoLayout;

  @NonNull
  public final RecyclerView boardingPassList;

  @NonNull
  public final TextView boardingPassTitle;

  @NonNull
  public final LinearLayout upcomingBoardingPassLayout;

  @NonNull
  public final LinearLayout upcomingBoardingPassListview;

  /**
   * Takes the views bind has already resolved and does not check them again.
   */
  private BoardingPassListViewScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout availableBoardingPassLayout,
      @NonNull LinearLayout availableBoardingPassListview,
      @NonNull LinearLayout boardingPassInfoLayout, @NonNull RecyclerView boardingPassList,
      @NonNull TextView boardingPassTitle, @NonNull LinearLayout upcomingBoardingPassLayout,
      @NonNull LinearLayout upcomingBoardingPassListview) {
    this.rootView = rootView;
    this.availableBoardingPassLayout = availableBoardingPassLayout;
    this.availableBoardingPassListview = availableBoardingPassListview;
    this.boardingPassInfoLayout = boardingPassInfoLayout;
    this.boardingPassList = boardingPassList;
    this.boardingPassTitle = boardingPassTitle;
    this.upcomingBoardingPassLayout = upcomingBoardingPassLayout;
    this.upcomingBoardingPassListview = upcomingBoardingPassListview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardingPassListViewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardingPassListViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent-derived layout params; addView
    // below attaches only on request, and a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.boarding_pass_list_view_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardingPassListViewScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The id is set before each lookup so the error below names the view that was absent.
    missingId: {
      // Lookups run in the constructor's argument order, and only the first missing view checked
      // is reported; for example, a layout lacking both available_boarding_pass_layout and
      // boarding_pass_title gets a message naming available_boarding_pass_layout.
      id = R.id.available_boarding_pass_layout;
      LinearLayout availableBoardingPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (availableBoardingPassLayout == null) {
        break missingId;
      }

      id = R.id.available_boarding_pass_listview;
      LinearLayout availableBoardingPassListview = ViewBindings.findChildViewById(rootView, id);
      if (availableBoardingPassListview == null) {
        break missingId;
      }

      id = R.id.boarding_pass_info_layout;
      LinearLayout boardingPassInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassInfoLayout == null) {
        break missingId;
      }

      id = R.id.boarding_pass_list;
      RecyclerView boardingPassList = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassList == null) {
        break missingId;
      }

      id = R.id.boarding_pass_title;
      TextView boardingPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassTitle == null) {
        break missingId;
      }

      id = R.id.upcoming_boarding_pass_layout;
      LinearLayout upcomingBoardingPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (upcomingBoardingPassLayout == null) {
        break missingId;
      }

      id = R.id.upcoming_boarding_pass_listview;
      LinearLayout upcomingBoardingPassListview = ViewBindings.findChildViewById(rootView, id);
      if (upcomingBoardingPassListview == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here, and only after all seven lookups have succeeded.
      return new BoardingPassListViewScreenBinding((ConstraintLayout) rootView,
          availableBoardingPassLayout, availableBoardingPassListview, boardingPassInfoLayout,
          boardingPassList, boardingPassTitle, upcomingBoardingPassLayout,
          upcomingBoardingPassListview);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
