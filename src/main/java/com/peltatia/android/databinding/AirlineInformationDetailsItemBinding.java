/*
 * Wraps the views of the airline_information_details_item layout, exposing a booking-number list
 * container, a separator and a group of virtual-email views as typed final fields. The inflate
 * overloads create the root view and pass it to bind, which resolves the six children by id and
 * constructs the binding. bind may also be applied to a view inflated elsewhere. If a child is
 * missing, bind throws instead of returning a partial object, so a returned binding has every
 * field set.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class AirlineInformationDetailsItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind sets it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bookingNumberList;

  /**
   * Typed as plain View, so whatever view class carries the separator id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout virtualEmailCopyLayout;

  @NonNull
  public final TextView virtualEmailInfo;

  @NonNull
  public final TextView virtualEmailLabel;

  @NonNull
  public final TextView virtualEmailValue;

  private AirlineInformationDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bookingNumberList, @NonNull View separator,
      @NonNull ConstraintLayout virtualEmailCopyLayout, @NonNull TextView virtualEmailInfo,
      @NonNull TextView virtualEmailLabel, @NonNull TextView virtualEmailValue) {
    this.rootView = rootView;
    this.bookingNumberList = bookingNumberList;
    this.separator = separator;
    this.virtualEmailCopyLayout = virtualEmailCopyLayout;
    this.virtualEmailInfo = virtualEmailInfo;
    this.virtualEmailLabel = virtualEmailLabel;
    this.virtualEmailValue = virtualEmailValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirlineInformationDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirlineInformationDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so parent only provides layout params; a true attachToParent with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.airline_information_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirlineInformationDetailsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in field-name order, so when several ids are missing only the first is reported,
    // e.g. separator and virtual_email_value both absent gives a message naming separator.
    missingId: {
      id = R.id.booking_number_list;
      // findChildViewById infers its return type from this variable, so a view of another class
      // under this id throws ClassCastException here rather than taking the missing-id path.
      LinearLayout bookingNumberList = ViewBindings.findChildViewById(rootView, id);
      if (bookingNumberList == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.virtual_email_copy_layout;
      ConstraintLayout virtualEmailCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (virtualEmailCopyLayout == null) {
        break missingId;
      }

      id = R.id.virtual_email_info;
      TextView virtualEmailInfo = ViewBindings.findChildViewById(rootView, id);
      if (virtualEmailInfo == null) {
        break missingId;
      }

      id = R.id.virtual_email_label;
      TextView virtualEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (virtualEmailLabel == null) {
        break missingId;
      }

      id = R.id.virtual_email_value;
      TextView virtualEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (virtualEmailValue == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException only once every child has been found.
      return new AirlineInformationDetailsItemBinding((ConstraintLayout) rootView, bookingNumberList,
          separator, virtualEmailCopyLayout, virtualEmailInfo, virtualEmailLabel, virtualEmailValue);
    }
    // id holds the last assigned lookup, which is the one whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
