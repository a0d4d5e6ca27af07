/*
 * Binds trip_item_large with the same fourteen view ids, field names and types as the trip item
 * binding, differing only in the layout resource it inflates. Because the fields match,
 * row-filling code can treat both alike, but the classes are final and share only ViewBinding,
 * which exposes nothing beyond getRoot, so one method cannot take both and reach their fields.
 * inflate delegates to bind, which checks every view in field order and either constructs the
 * binding or throws naming the first view it could not find.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class TripItemLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All view fields are public and final: callers may change the views' state but never swap which
   * view a field points to.
   */
  @NonNull
  public final MaterialButton btnBookAgain;

  @NonNull
  public final TextView orderState;

  @NonNull
  public final TextView orderStateArchived;

  @NonNull
  public final ImageView orderStateArchivedIcon;

  @NonNull
  public final ConstraintLayout orderStateArchivedLayout;

  @NonNull
  public final ImageView orderStateIcon;

  @NonNull
  public final ConstraintLayout orderStateLayout;

  @NonNull
  public final MaterialCardView tripCard;

  @NonNull
  public final TextView tripDate;

  @NonNull
  public final ImageView tripImage;

  @NonNull
  public final ConstraintLayout tripInfo;

  @NonNull
  public final TextView tripPassengers;

  @NonNull
  public final TextView tripTitle;

  @NonNull
  public final TextView tripType;

  /**
   * Private so that instances come only from bind, once each argument has been found in the tree.
   */
  private TripItemLargeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnBookAgain,
      @NonNull TextView orderState, @NonNull TextView orderStateArchived,
      @NonNull ImageView orderStateArchivedIcon, @NonNull ConstraintLayout orderStateArchivedLayout,
      @NonNull ImageView orderStateIcon, @NonNull ConstraintLayout orderStateLayout,
      @NonNull MaterialCardView tripCard, @NonNull TextView tripDate, @NonNull ImageView tripImage,
      @NonNull ConstraintLayout tripInfo, @NonNull TextView tripPassengers,
      @NonNull TextView tripTitle, @NonNull TextView tripType) {
    this.rootView = rootView;
    this.btnBookAgain = btnBookAgain;
    this.orderState = orderState;
    this.orderStateArchived = orderStateArchived;
    this.orderStateArchivedIcon = orderStateArchivedIcon;
    this.orderStateArchivedLayout = orderStateArchivedLayout;
    this.orderStateIcon = orderStateIcon;
    this.orderStateLayout = orderStateLayout;
    this.tripCard = tripCard;
    this.tripDate = tripDate;
    this.tripImage = tripImage;
    this.tripInfo = tripInfo;
    this.tripPassengers = tripPassengers;
    this.tripTitle = tripTitle;
    this.tripType = tripType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the XML root are ignored and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns this layout's root for bind instead of
    // parent.
    View root = inflater.inflate(R.layout.trip_item_large, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripItemLargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block turns every failed lookup into a jump to the error path with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.btn_book_again;
      MaterialButton btnBookAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnBookAgain == null) {
        break missingId;
      }

      // Each lookup only runs once all earlier ones succeeded, so if order_state is missing,
      // order_state_archived and every later id are never searched.
      id = R.id.order_state;
      TextView orderState = ViewBindings.findChildViewById(rootView, id);
      if (orderState == null) {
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

      id = R.id.order_state_icon;
      ImageView orderStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderStateIcon == null) {
        break missingId;
      }

      id = R.id.order_state_layout;
      ConstraintLayout orderStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStateLayout == null) {
        break missingId;
      }

      // The card is just one descendant here; the binding's root remains the ConstraintLayout
      // passed in.
      id = R.id.trip_card;
      MaterialCardView tripCard = ViewBindings.findChildViewById(rootView, id);
      if (tripCard == null) {
        break missingId;
      }

      id = R.id.trip_date;
      TextView tripDate = ViewBindings.findChildViewById(rootView, id);
      if (tripDate == null) {
        break missingId;
      }

      id = R.id.trip_image;
      ImageView tripImage = ViewBindings.findChildViewById(rootView, id);
      if (tripImage == null) {
        break missingId;
      }

      id = R.id.trip_info;
      ConstraintLayout tripInfo = ViewBindings.findChildViewById(rootView, id);
      if (tripInfo == null) {
        break missingId;
      }

      id = R.id.trip_passengers;
      TextView tripPassengers = ViewBindings.findChildViewById(rootView, id);
      if (tripPassengers == null) {
        break missingId;
      }

      id = R.id.trip_title;
      TextView tripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripTitle == null) {
        break missingId;
      }

      id = R.id.trip_type;
      TextView tripType = ViewBindings.findChildViewById(rootView, id);
      if (tripType == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout whose root is any other type throws
      // ClassCastException at this point.
      return new TripItemLargeBinding((ConstraintLayout) rootView, btnBookAgain, orderState,
          orderStateArchived, orderStateArchivedIcon, orderStateArchivedLayout, orderStateIcon,
          orderStateLayout, tripCard, tripDate, tripImage, tripInfo, tripPassengers, tripTitle,
          tripType);
    }
    // For a layout lacking only trip_type, all thirteen earlier lookups pass and id is
    // R.id.trip_type, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
