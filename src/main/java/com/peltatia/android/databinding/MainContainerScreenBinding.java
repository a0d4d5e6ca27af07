/*
 * Binds the main container layout to typed fields. `inflate` builds the view tree from
 * R.layout.main_container_screen and hands it to `bind`. `bind` looks up the single ViewPager2 by
 * id and stores it with the root in an immutable holder. Callers then use `getRoot` for the screen
 * and `mainScreenViewPager` for the pager. A missing pager ends `bind` with an exception instead
 * of leaving a null field.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.peltatia.android.R;

public final class MainContainerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 mainScreenViewPager;

  private MainContainerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 mainScreenViewPager) {
    this.rootView = rootView;
    this.mainScreenViewPager = mainScreenViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContainerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContainerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false in this call and is done by hand below, so a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.main_container_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContainerScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.mainScreenViewPager;
      ViewPager2 mainScreenViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainScreenViewPager == null) {
        break missingId;
      }

      return new MainContainerScreenBinding((ConstraintLayout) rootView, mainScreenViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
