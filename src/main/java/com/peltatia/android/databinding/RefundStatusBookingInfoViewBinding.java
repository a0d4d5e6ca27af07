/*
 * Binds the refund_status_booking_info_view layout to five typed view references plus its root.
 * inflate builds the tree and defers to bind. bind resolves each id in declaration order, leaves
 * the labelled block at the first missing view, and otherwise returns a new instance. Because each
 * lookup is checked before construction, no field of a returned object is ever null.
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

public final class RefundStatusBookingInfoViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which always returns this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookingRef;

  @NonNull
  public final MaterialCardView bookingRefLayout;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final TextView statusDate;

  private RefundStatusBookingInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookingRef, @NonNull MaterialCardView bookingRefLayout,
      @NonNull ImageView copyIcon, @NonNull TextView infoTitle, @NonNull TextView statusDate) {
    this.rootView = rootView;
    this.bookingRef = bookingRef;
    this.bookingRefLayout = bookingRefLayout;
    this.copyIcon = copyIcon;
    this.infoTitle = infoTitle;
    this.statusDate = statusDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundStatusBookingInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundStatusBookingInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refund_status_booking_info_view, parent, false);
    if (attachToParent) {
      // Attaching here, after inflating without attachment, keeps the returned root the layout's
      // own view rather than the parent; the parent must not be null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundStatusBookingInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.booking_ref;
      // findChildViewById searches below rootView rather than matching rootView itself, so a root
      // carrying this id would not satisfy the lookup.
      TextView bookingRef = ViewBindings.findChildViewById(rootView, id);
      if (bookingRef == null) {
        break missingId;
      }

      id = R.id.booking_ref_layout;
      MaterialCardView bookingRefLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingRefLayout == null) {
        break missingId;
      }

      id = R.id.copy_icon;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.status_date;
      TextView statusDate = ViewBindings.findChildViewById(rootView, id);
      if (statusDate == null) {
        break missingId;
      }

      return new RefundStatusBookingInfoViewBinding((ConstraintLayout) rootView, bookingRef,
          bookingRefLayout, copyIcon, infoTitle, statusDate);
    }
    // id holds the value assigned just before the failed lookup. If copy_icon is missing, for
    // example, booking_ref and booking_ref_layout have already passed and the message names
    // copy_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
