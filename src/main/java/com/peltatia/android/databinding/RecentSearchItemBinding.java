/*
 * Gives typed access to the views of the recent_search_item layout so callers need no repeated id
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up eight
 * required children by id, stops at the first one it cannot find, and otherwise hands them all to
 * the private constructor. The object holds only final references, so it stays tied to the single
 * view tree it was built from.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class RecentSearchItemBinding implements ViewBinding {
  /**
   * The root of the bound tree, cast to ConstraintLayout in bind and returned by getRoot; each
   * public field below is a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpaceBig;

  @NonNull
  public final View bottomSpaceSmall;

  /**
   * Found by the parent_view id among the root's descendants, so it is a different view from the
   * one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final TextView searchSubtitle;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final MaterialCardView searchesRootCard;

  @NonNull
  public final View topSpace;

  private RecentSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpaceBig, @NonNull View bottomSpaceSmall,
      @NonNull ConstraintLayout parentView, @NonNull ImageView searchImage,
      @NonNull TextView searchSubtitle, @NonNull TextView searchTitle,
      @NonNull MaterialCardView searchesRootCard, @NonNull View topSpace) {
    this.rootView = rootView;
    this.bottomSpaceBig = bottomSpaceBig;
    this.bottomSpaceSmall = bottomSpaceSmall;
    this.parentView = parentView;
    this.searchImage = searchImage;
    this.searchSubtitle = searchSubtitle;
    this.searchTitle = searchTitle;
    this.searchesRootCard = searchesRootCard;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root, and
    // attaching is left to the next step. When attachToParent is true the parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.recent_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_space_big;
      // The local's type is inferred from the assignment, so a view of another class under this id
      // fails with ClassCastException instead of reaching the break.
      View bottomSpaceBig = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceBig == null) {
        break missingId;
      }

      id = R.id.bottom_space_small;
      View bottomSpaceSmall = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceSmall == null) {
        break missingId;
      }

      id = R.id.parent_view;
      ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.search_subtitle;
      TextView searchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchSubtitle == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.searches_root_card;
      MaterialCardView searchesRootCard = ViewBindings.findChildViewById(rootView, id);
      if (searchesRootCard == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      return new RecentSearchItemBinding((ConstraintLayout) rootView, bottomSpaceBig,
          bottomSpaceSmall, parentView, searchImage, searchSubtitle, searchTitle, searchesRootCard,
          topSpace);
    }
    // Reached only through a break, with id still holding the id that failed. If both search_image
    // and top_space are absent, the message names search_image because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
