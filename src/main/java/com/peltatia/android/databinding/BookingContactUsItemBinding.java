/*
 * Binds the booking_contact_us_item layout to typed view fields. inflate builds the view tree from
 * the layout resource, optionally adds it to a parent, and hands the root to bind. bind looks up
 * each required child by ID and builds the holder. The ConstraintLayout root is reachable both
 * through getRoot and through the parentView field. If a required child is absent, bind stops at
 * the first one and throws a NullPointerException naming that view's resource, so a caller gets
 * either a fully populated binding or an exception.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class BookingContactUsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dates;

  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView orderStateArchived;

  @NonNull
  public final ImageView orderStateArchivedIcon;

  @NonNull
  public final ConstraintLayout orderStateArchivedLayout;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialCardView tripCard;

  @NonNull
  public final TextView typeTrip;

  /**
   * Private, so instances come only from bind, which has already checked that every child view
   * argument is non-null.
   */
  private BookingContactUsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dates,
      @NonNull Flow flow, @NonNull TextView orderStateArchived,
      @NonNull ImageView orderStateArchivedIcon,
      @NonNull ConstraintLayout orderStateArchivedLayout,
      @NonNull ConstraintLayout parentView, @NonNull TextView title,
      @NonNull MaterialCardView tripCard, @NonNull TextView typeTrip) {
    this.rootView = rootView;
    this.dates = dates;
    this.flow = flow;
    this.orderStateArchived = orderStateArchived;
    this.orderStateArchivedIcon = orderStateArchivedIcon;
    this.orderStateArchivedLayout = orderStateArchivedLayout;
    this.parentView = parentView;
    this.title = title;
    this.tripCard = tripCard;
    this.typeTrip = typeTrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingContactUsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the root get no parent-built layout
    // params, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingContactUsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. The parent is passed only so the inflater can create layout
    // params for the root, and attaching is done separately below. A caller passing attachToParent
    // as true must supply a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.booking_contact_us_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingContactUsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block is the single exit for failures. Each lookup stores its ID in id before
    // searching, so after a break, id still holds the ID of the view that was not found.
    missingId: {
      id = R.id.dates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.order_state_archived;
      TextView orderStateArchived = ViewBindings.findChildViewById(rootView, id);
      if (orderStateArchived == null) {
        break missingId;
      }

      id = R.id.order_state_archived_icon;
      ImageView orderStateArchivedIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderStateArchivedIcon == null) {
        break missingId;
      }

      id = R.id.order_state_archived_layout;
      ConstraintLayout orderStateArchivedLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStateArchivedLayout == null) {
        break missingId;
      }

      // parentView is the root itself, so it is cast rather than searched for among the children.
      // If the layout root is not a ConstraintLayout, this throws ClassCastException instead of
      // the missing-view error.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trip_card;
      MaterialCardView tripCard = ViewBindings.findChildViewById(rootView, id);
      if (tripCard == null) {
        break missingId;
      }

      id = R.id.type_trip;
      TextView typeTrip = ViewBindings.findChildViewById(rootView, id);
      if (typeTrip == null) {
        break missingId;
      }

      return new BookingContactUsItemBinding((ConstraintLayout) rootView, dates, flow,
          orderStateArchived, orderStateArchivedIcon, orderStateArchivedLayout, parentView, title,
          tripCard, typeTrip);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message; for example, a missing trip card reports the
    // trip_card ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
