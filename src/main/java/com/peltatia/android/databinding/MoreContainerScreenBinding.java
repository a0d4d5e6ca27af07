/*
 * Wraps the more container layout in typed fields. `inflate` creates the tree from
 * R.layout.more_container_screen. `bind` then looks up a FrameLayout and a FragmentContainerView
 * under the root, in that order, before building the holder. The root must be a ConstraintLayout,
 * since `bind` casts it. A missing child is reported by its resource name through a
 * NullPointerException.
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

public final class MoreContainerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FragmentContainerView moreNavHostFragment;

  private MoreContainerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull FragmentContainerView moreNavHostFragment) {
    this.rootView = rootView;
    this.content = content;
    this.moreNavHostFragment = moreNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreContainerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreContainerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_container_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreContainerScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Reached only when content was found, so if both views are missing the message names
      // content, the first one checked.
      id = R.id.more_nav_host_fragment;
      FragmentContainerView moreNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (moreNavHostFragment == null) {
        break missingId;
      }

      return new MoreContainerScreenBinding((ConstraintLayout) rootView, content,
          moreNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:id/entry form. For example, it ends in
    // :id/more_nav_host_fragment when only the fragment container is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
