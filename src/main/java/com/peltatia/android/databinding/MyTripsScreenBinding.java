/*
 * Binds the my trips screen. `inflate` builds R.layout.my_trips_screen, and `bind` looks up the
 * pager, tab strip, title and toolbar by id, in that order, before storing them with the
 * ConstraintLayout root. The pager and tabs are kept as separate fields, and nothing in this
 * binding links the tabs to the pager's pages.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.peltatia.android.R;
import com.google.android.material.tabs.TabLayout;

public final class MyTripsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 myTripsPager;

  @NonNull
  public final TabLayout myTripsTabs;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private MyTripsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 myTripsPager, @NonNull TabLayout myTripsTabs, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.myTripsPager = myTripsPager;
    this.myTripsTabs = myTripsTabs;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTripsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTripsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so attachToParent true needs a non-null parent or
    // addView fails.
    View root = inflater.inflate(R.layout.my_trips_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTripsScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.my_trips_pager;
      // The generic return is cast to ViewPager2 on assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      ViewPager2 myTripsPager = ViewBindings.findChildViewById(rootView, id);
      if (myTripsPager == null) {
        break missingId;
      }

      id = R.id.my_trips_tabs;
      TabLayout myTripsTabs = ViewBindings.findChildViewById(rootView, id);
      if (myTripsTabs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MyTripsScreenBinding((ConstraintLayout) rootView, myTripsPager, myTripsTabs, title,
          toolbar);
    }
    // A missing title, for example, yields a message ending in :id/title, since the pager and tabs
    // were already found by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
