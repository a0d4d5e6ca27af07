/*
 * Binds the booking_details_item_large layout to typed fields, with the same field names and types
 * as BookingDetailsItemBinding, so code that fills one can be mirrored for the other. inflate
 * builds the tree from this layout resource, optionally adds it to a parent, and passes the root
 * to bind. bind casts the root to a MaterialCardView and resolves nine children in order. Both
 * getRoot and bookingDetailsCard return that root card. The first child that cannot be found
 * causes a NullPointerException naming its resource, and no partial binding is returned.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class BookingDetailsItemLargeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView bookingDetailsCard;

  @NonNull
  public final View bookingDetailsView;

  @NonNull
  public final ConstraintLayout emailCopyLayout;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final ConstraintLayout orderNumberCopyLayout;

  @NonNull
  public final TextView orderNumberSubtitle;

  @NonNull
  public final TextView orderNumberTitle;

  @NonNull
  public final TextView orderNumberValue;

  @NonNull
  public final TextView priceDetailsAction;

  /**
   * Private, so callers must go through bind, which guarantees every child argument was found.
   */
  private BookingDetailsItemLargeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView bookingDetailsCard, @NonNull View bookingDetailsView,
      @NonNull ConstraintLayout emailCopyLayout, @NonNull TextView emailTitle,
      @NonNull TextView emailValue, @NonNull ConstraintLayout orderNumberCopyLayout,
      @NonNull TextView orderNumberSubtitle, @NonNull TextView orderNumberTitle,
      @NonNull TextView orderNumberValue, @NonNull TextView priceDetailsAction) {
    this.rootView = rootView;
    this.bookingDetailsCard = bookingDetailsCard;
    this.bookingDetailsView = bookingDetailsView;
    this.emailCopyLayout = emailCopyLayout;
    this.emailTitle = emailTitle;
    this.emailValue = emailValue;
    this.orderNumberCopyLayout = orderNumberCopyLayout;
    this.orderNumberSubtitle = orderNumberSubtitle;
    this.orderNumberTitle = orderNumberTitle;
    this.orderNumberValue = orderNumberValue;
    this.priceDetailsAction = priceDetailsAction;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailsItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailsItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent only lets the inflater build matching layout params,
    // and addView below does the attaching. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.booking_details_item_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailsItemLargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so when a break exits this block, id identifies the
    // first missing view.
    missingId: {
      // The card field aliases the root itself. A root of another type fails with
      // ClassCastException rather than the missing-view message.
      MaterialCardView bookingDetailsCard = (MaterialCardView) rootView;

      id = R.id.booking_details_view;
      // Declared as plain View, so the layout may use any widget type for this ID.
      View bookingDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailsView == null) {
        break missingId;
      }

      id = R.id.email_copy_layout;
      ConstraintLayout emailCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailCopyLayout == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.email_value;
      TextView emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.order_number_copy_layout;
      ConstraintLayout orderNumberCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberCopyLayout == null) {
        break missingId;
      }

      id = R.id.order_number_subtitle;
      TextView orderNumberSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberSubtitle == null) {
        break missingId;
      }

      id = R.id.order_number_title;
      TextView orderNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTitle == null) {
        break missingId;
      }

      id = R.id.order_number_value;
      TextView orderNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberValue == null) {
        break missingId;
      }

      id = R.id.price_details_action;
      TextView priceDetailsAction = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailsAction == null) {
        break missingId;
      }

      return new BookingDetailsItemLargeBinding((MaterialCardView) rootView, bookingDetailsCard,
          bookingDetailsView, emailCopyLayout, emailTitle, emailValue, orderNumberCopyLayout,
          orderNumberSubtitle, orderNumberTitle, orderNumberValue, priceDetailsAction);
    }
    // Only reached through a break. For example, if price_details_action is absent, the message
    // ends with that ID's package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
