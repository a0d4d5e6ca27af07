/*
 * Binds the add-trip loading screen layout, exposing its three status texts, the animation frame
 * and its plane, check mark and empty images. bind resolves nine descendant views by ID in a fixed
 * order, stops at the first missing one and throws with its resource name. Two fields are easy to
 * confuse: the private rootView_ returned by getRoot() is the inflated root and the same object as
 * parentView, while the public rootView is a separate child found by R.id.root_view.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class AddTripLoadingScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView addedTrip;

  @NonNull
  public final TextView addingTrip;

  @NonNull
  public final FrameLayout animLayout;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final ImageView fillPlane;

  @NonNull
  public final ConstraintLayout parentView;

  /**
   * Not the layout root: this is the descendant with ID root_view, so use getRoot() or parentView
   * for the top-level view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView searchingTrip;

  @NonNull
  public final ImageView thinPlane;

  /**
   * The first argument becomes the value of getRoot() and the ninth becomes the public rootView
   * field; swapping them would change which view callers treat as the root.
   */
  private AddTripLoadingScreenBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView addedTrip, @NonNull TextView addingTrip, @NonNull FrameLayout animLayout,
      @NonNull ImageView checkMark, @NonNull ImageView emptyView, @NonNull ImageView fillPlane,
      @NonNull ConstraintLayout parentView, @NonNull ConstraintLayout rootView,
      @NonNull TextView searchingTrip, @NonNull ImageView thinPlane) {
    this.rootView_ = rootView_;
    this.addedTrip = addedTrip;
    this.addingTrip = addingTrip;
    this.animLayout = animLayout;
    this.checkMark = checkMark;
    this.emptyView = emptyView;
    this.fillPlane = fillPlane;
    this.parentView = parentView;
    this.rootView = rootView;
    this.searchingTrip = searchingTrip;
    this.thinPlane = thinPlane;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AddTripLoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTripLoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; the root is attached afterwards
    // only if attachToParent is set, and then parent must not be null.
    View root = inflater.inflate(R.layout.add_trip_loading_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTripLoadingScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.addedTrip;
      TextView addedTrip = ViewBindings.findChildViewById(rootView, id);
      if (addedTrip == null) {
        break missingId;
      }

      id = R.id.addingTrip;
      TextView addingTrip = ViewBindings.findChildViewById(rootView, id);
      if (addingTrip == null) {
        break missingId;
      }

      id = R.id.animLayout;
      FrameLayout animLayout = ViewBindings.findChildViewById(rootView, id);
      if (animLayout == null) {
        break missingId;
      }

      id = R.id.checkMark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fillPlane;
      ImageView fillPlane = ViewBindings.findChildViewById(rootView, id);
      if (fillPlane == null) {
        break missingId;
      }

      // Taken from the root by cast, not by ID; a root of another type throws ClassCastException
      // at this step, after the first six views were found.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.root_view;
      // This local goes into the constructor slot for the public rootView field, not into the
      // private rootView_ that getRoot() returns.
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.searchingTrip;
      TextView searchingTrip = ViewBindings.findChildViewById(rootView, id);
      if (searchingTrip == null) {
        break missingId;
      }

      id = R.id.thinPlane;
      ImageView thinPlane = ViewBindings.findChildViewById(rootView, id);
      if (thinPlane == null) {
        break missingId;
      }

      // The cast root supplies getRoot(), and parentView holds the same object.
      return new AddTripLoadingScreenBinding((ConstraintLayout) rootView, addedTrip, addingTrip,
          animLayout, checkMark, emptyView, fillPlane, parentView, rootView_, searchingTrip,
          thinPlane);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
