/*
 * Binds the refund_status_screen layout to eight typed view references plus the root. inflate
 * builds the tree and passes it to bind, which checks each required id in order and throws a
 * NullPointerException naming the first absent one. The layout has a child whose id is root_view,
 * so the private root and the public rootView field hold two different views. getRoot returns the
 * private root, not the public rootView.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class RefundStatusScreenBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; it is named root so that the public
   * rootView field can keep the name taken from the root_view id.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final NestedScrollView parentView;

  @NonNull
  public final LinearLayout refundProviderBookingLayout;

  @NonNull
  public final MaterialCardView refundStatusCard;

  /**
   * A descendant found by the root_view id, not the root of the tree; use getRoot for the latter.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final Toolbar toolbar;

  private RefundStatusScreenBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView headerTitle,
      @NonNull NestedScrollView parentView, @NonNull LinearLayout refundProviderBookingLayout,
      @NonNull MaterialCardView refundStatusCard, @NonNull ConstraintLayout rootView,
      @NonNull TextView screenTitle, @NonNull Toolbar toolbar) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.parentView = parentView;
    this.refundProviderBookingLayout = refundProviderBookingLayout;
    this.refundStatusCard = refundStatusCard;
    this.rootView = rootView;
    this.screenTitle = screenTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the field named root, so code expecting the outermost view must call this rather
    // than read rootView.
    return root;
  }

  @NonNull
  public static RefundStatusScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundStatusScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refund_status_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundStatusScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.parent_view;
      NestedScrollView parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.refund_provider_booking_layout;
      LinearLayout refundProviderBookingLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundProviderBookingLayout == null) {
        break missingId;
      }

      id = R.id.refund_status_card;
      MaterialCardView refundStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (refundStatusCard == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The trailing underscore keeps this local apart from the rootView parameter, which is still
      // needed for the lookups that follow and for the cast below.
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The first argument is the bound root, while rootView_ fills the public rootView field;
      // swapping them would make getRoot return the inner view.
      return new RefundStatusScreenBinding((ConstraintLayout) rootView, headerLayout, headerTitle,
          parentView, refundProviderBookingLayout, refundStatusCard, rootView_, screenTitle,
          toolbar);
    }
    // Only breaks reach this line, so a fully found set of views never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
