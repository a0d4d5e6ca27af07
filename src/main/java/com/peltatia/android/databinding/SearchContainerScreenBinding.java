/*
 * Binds the search_container_screen layout to its root, a FrameLayout and a FragmentContainerView.
 * inflate builds the tree and defers to bind, which checks content before search_nav_host_fragment
 * and throws on the first one missing. A returned instance therefore holds non-null references to
 * both children.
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

public final class SearchContainerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Looked up like any other view, so the binding only holds a reference to the container and does
   * not touch whatever fragment it hosts.
   */
  @NonNull
  public final FragmentContainerView searchNavHostFragment;

  private SearchContainerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull FragmentContainerView searchNavHostFragment) {
    this.rootView = rootView;
    this.content = content;
    this.searchNavHostFragment = searchNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchContainerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchContainerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards means this method returns
    // the layout's root view whether or not it was attached.
    View root = inflater.inflate(R.layout.search_container_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchContainerScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.search_nav_host_fragment;
      FragmentContainerView searchNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchNavHostFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after both
      // children were found.
      return new SearchContainerScreenBinding((ConstraintLayout) rootView, content,
          searchNavHostFragment);
    }
    // If content is missing, search_nav_host_fragment is never looked up, so the message names
    // content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
