/*
 * Binds the bookings screen layout to typed final fields: a RecyclerView, a SwipeRefreshLayout, an
 * empty-state group and the root. inflate creates the layout and then calls bind. bind looks up
 * each child by id in order and throws, naming the first one missing. myBookingsScreen is the root
 * itself, so it and getRoot hold the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class MyBookingsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bookingListView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView emptyListImage;

  @NonNull
  public final TextView emptyListMessage;

  /**
   * Not found by id: bind fills it with the root view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout myBookingsScreen;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private MyBookingsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bookingListView, @NonNull LinearLayout emptyLayout,
      @NonNull ImageView emptyListImage, @NonNull TextView emptyListMessage,
      @NonNull ConstraintLayout myBookingsScreen, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.bookingListView = bookingListView;
    this.emptyLayout = emptyLayout;
    this.emptyListImage = emptyListImage;
    this.emptyListMessage = emptyListMessage;
    this.myBookingsScreen = myBookingsScreen;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBookingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent when attachToParent is true. parent.addView runs before bind, so a
   * failing bind leaves the root already added to parent.
   */
  @NonNull
  public static MyBookingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_bookings_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout containing all five looked-up ids; findViewById matches
   * the root as well as its descendants.
   */
  @NonNull
  public static MyBookingsScreenBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.bookingListView;
      RecyclerView bookingListView = rootView.findViewById(id);
      if (bookingListView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyListImage;
      ImageView emptyListImage = rootView.findViewById(id);
      if (emptyListImage == null) {
        break missingId;
      }

      id = R.id.emptyListMessage;
      TextView emptyListMessage = rootView.findViewById(id);
      if (emptyListMessage == null) {
        break missingId;
      }

      // Casting here, before swipeToRefresh is checked, means a root of the wrong class throws
      // ClassCastException even when that id is also absent. id is left unchanged by this step.
      ConstraintLayout myBookingsScreen = (ConstraintLayout) rootView;

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      return new MyBookingsScreenBinding((ConstraintLayout) rootView, bookingListView, emptyLayout,
          emptyListImage, emptyListMessage, myBookingsScreen, swipeToRefresh);
    }
    // Only reached via break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
