/*
 * Binds the search_flight_screen layout to a ViewPager2, a TabLayout, a title and a toolbar
 * beneath a ConstraintLayout root. inflate builds the tree and passes it to bind, which checks the
 * four ids in order and throws on the first missing one. A successful bind returns an instance
 * whose fields are all set.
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

public final class SearchFlightScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 searchItems;

  @NonNull
  public final TabLayout searchTabs;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private SearchFlightScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 searchItems, @NonNull TabLayout searchTabs, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.searchItems = searchItems;
    this.searchTabs = searchTabs;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFlightScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFlightScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets LayoutInflater build layout params for the root. addView is
    // called only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.search_flight_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFlightScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids searchItems and searchTabs are used exactly as written, in camel case, so renaming
      // them in the layout breaks these lookups.
      id = R.id.searchItems;
      ViewPager2 searchItems = ViewBindings.findChildViewById(rootView, id);
      if (searchItems == null) {
        break missingId;
      }

      id = R.id.searchTabs;
      TabLayout searchTabs = ViewBindings.findChildViewById(rootView, id);
      if (searchTabs == null) {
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

      return new SearchFlightScreenBinding((ConstraintLayout) rootView, searchItems, searchTabs,
          title, toolbar);
    }
    // id still holds the failed id, so if toolbar alone is missing the message names toolbar after
    // the other three lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
