/*
 * Gives typed access to the views of the home_container_screen layout: a FrameLayout with id
 * content and a FragmentContainerView with id home_nav_host_fragment, under a ConstraintLayout
 * root. inflate builds the tree and hands its root to bind. bind resolves both ids and throws if
 * either is absent, so every returned holder has both fields set.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class HomeContainerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * This class only holds the view; it adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView homeNavHostFragment;

  private HomeContainerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull FragmentContainerView homeNavHostFragment) {
    this.rootView = rootView;
    this.content = content;
    this.homeNavHostFragment = homeNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeContainerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout params are not applied until the view is
    // attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeContainerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams. Attaching is done next, and
    // a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.home_container_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeContainerScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The first null ends the block with id on that view. For example, if content and
    // home_nav_host_fragment are both missing, content is reported.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.home_nav_host_fragment;
      FragmentContainerView homeNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (homeNavHostFragment == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout. The cast runs only after both
      // lookups succeed.
      return new HomeContainerScreenBinding((ConstraintLayout) rootView, content,
          homeNavHostFragment);
    }
    // The package:id/entry name shows whether content or home_nav_host_fragment was the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
