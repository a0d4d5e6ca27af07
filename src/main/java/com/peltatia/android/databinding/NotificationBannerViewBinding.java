/*
 * Wraps the notification banner layout, whose root is a ConstraintLayout, so callers reach its
 * eleven views through typed final fields instead of repeated view lookups. Either inflate
 * overload turns the layout resource into a view tree and passes its root to bind. bind finds each
 * required view by id in a fixed order, and it calls the private constructor only after all of
 * them are found. bind can also be called directly on a tree that was inflated elsewhere. The
 * fields hold references to the live views, so changing a view through a field changes what is
 * shown.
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

public final class NotificationBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationAction;

  @NonNull
  public final MaterialCardView notificationCard;

  @NonNull
  public final TextView notificationSubtitlePart1;

  @NonNull
  public final TextView notificationSubtitlePart2;

  @NonNull
  public final ConstraintLayout notificationSubtitleView;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final ImageView notificationTitleIcon;

  @NonNull
  public final ConstraintLayout notificationTitleView;

  @NonNull
  public final ConstraintLayout notificationView;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final ImageView toggleIcon;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already checked for null.
   */
  private NotificationBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationAction, @NonNull MaterialCardView notificationCard,
      @NonNull TextView notificationSubtitlePart1, @NonNull TextView notificationSubtitlePart2,
      @NonNull ConstraintLayout notificationSubtitleView, @NonNull TextView notificationTitle,
      @NonNull ImageView notificationTitleIcon, @NonNull ConstraintLayout notificationTitleView,
      @NonNull ConstraintLayout notificationView, @NonNull ConstraintLayout parentView,
      @NonNull ImageView toggleIcon) {
    this.rootView = rootView;
    this.notificationAction = notificationAction;
    this.notificationCard = notificationCard;
    this.notificationSubtitlePart1 = notificationSubtitlePart1;
    this.notificationSubtitlePart2 = notificationSubtitlePart2;
    this.notificationSubtitleView = notificationSubtitleView;
    this.notificationTitle = notificationTitle;
    this.notificationTitleIcon = notificationTitleIcon;
    this.notificationTitleView = notificationTitleView;
    this.notificationView = notificationView;
    this.parentView = parentView;
    this.toggleIcon = toggleIcon;
  }

  /**
   * Returns the view handed to bind. After inflate(inflater) this view has no parent, so the
   * caller must attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // Passing parent still lets the inflater build layout params that suit that container.
    View root = inflater.inflate(R.layout.notification_banner_view, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBannerViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.notification_action;
      // findChildViewById searches below rootView. The assignment casts the result to TextView, so
      // a view of another class under this id throws ClassCastException here rather than counting
      // as missing.
      TextView notificationAction = ViewBindings.findChildViewById(rootView, id);
      if (notificationAction == null) {
        break missingId;
      }

      id = R.id.notification_card;
      MaterialCardView notificationCard = ViewBindings.findChildViewById(rootView, id);
      if (notificationCard == null) {
        break missingId;
      }

      id = R.id.notification_subtitle_part1;
      TextView notificationSubtitlePart1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitlePart1 == null) {
        break missingId;
      }

      id = R.id.notification_subtitle_part2;
      TextView notificationSubtitlePart2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitlePart2 == null) {
        break missingId;
      }

      id = R.id.notification_subtitle_view;
      ConstraintLayout notificationSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitleView == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.notification_title_icon;
      ImageView notificationTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleIcon == null) {
        break missingId;
      }

      id = R.id.notification_title_view;
      ConstraintLayout notificationTitleView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleView == null) {
        break missingId;
      }

      id = R.id.notification_view;
      ConstraintLayout notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      // The cast runs before toggle_icon is looked up. If the root is not a ConstraintLayout, this
      // throws ClassCastException even when toggle_icon is also absent.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView goes in twice, as the root and as
      // parentView.
      return new NotificationBannerViewBinding((ConstraintLayout) rootView, notificationAction,
          notificationCard, notificationSubtitlePart1, notificationSubtitlePart2,
          notificationSubtitleView, notificationTitle, notificationTitleIcon, notificationTitleView,
          notificationView, parentView, toggleIcon);
    }
    // getResourceName returns the package:type/entry form, so a missing toggle icon yields a
    // message ending in id/toggle_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks a required view fail at bind time instead of at the
    // first later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
