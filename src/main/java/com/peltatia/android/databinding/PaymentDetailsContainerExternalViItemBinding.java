/*
 * Holds typed references to the views of the payment_details_container_external_vi_item layout, so
 * callers can reach them without repeated id lookups. Both inflate overloads end in bind. bind
 * searches under the root for eight required children and calls the private constructor only when
 * every one is found. If one is missing it throws a NullPointerException naming the first missing
 * id. The root must be a ConstraintLayout, because bind casts it.
 * PaymentDetailsPassengerInfoExternalViItemBinding calls this bind for two nested copies of the
 * layout.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class PaymentDetailsContainerExternalViItemBinding implements ViewBinding {
  /**
   * Returned through getRoot; it is the same View object that bind searched, cast to
   * ConstraintLayout, not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout expandableExternalViList;

  @NonNull
  public final ConstraintLayout externalViContainer;

  @NonNull
  public final Flow externalViContainerFlow;

  @NonNull
  public final TextView externalViContainerPrice;

  @NonNull
  public final TextView externalViContainerTitle;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView toggleIcon;

  /**
   * Private, so bind is the only way to build an instance and every field refers to a view whose
   * lookup succeeded; the constructor itself stores the references without checking them.
   */
  private PaymentDetailsContainerExternalViItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull LinearLayout expandableExternalViList,
      @NonNull ConstraintLayout externalViContainer, @NonNull Flow externalViContainerFlow,
      @NonNull TextView externalViContainerPrice, @NonNull TextView externalViContainerTitle,
      @NonNull ConstraintLayout layout, @NonNull ImageView toggleIcon) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.expandableExternalViList = expandableExternalViList;
    this.externalViContainer = externalViContainer;
    this.externalViContainerFlow = externalViContainerFlow;
    this.externalViContainerPrice = externalViContainerPrice;
    this.externalViContainerTitle = externalViContainerTitle;
    this.layout = layout;
    this.toggleIcon = toggleIcon;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the layout's root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailsContainerExternalViItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes in the XML are not applied until the caller adds it somewhere with its
    // own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailsContainerExternalViItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is passed only so the inflater creates
    // LayoutParams of parent's type. Attaching is done separately below, because inflating with
    // attachToRoot true would return parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.payment_details_container_external_vi_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the inflated root is already in parent
    // when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsContainerExternalViItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.expandable_external_vi_list;
      LinearLayout expandableExternalViList = ViewBindings.findChildViewById(rootView, id);
      if (expandableExternalViList == null) {
        break missingId;
      }

      id = R.id.external_vi_container;
      ConstraintLayout externalViContainer = ViewBindings.findChildViewById(rootView, id);
      if (externalViContainer == null) {
        break missingId;
      }

      id = R.id.external_vi_container_flow;
      Flow externalViContainerFlow = ViewBindings.findChildViewById(rootView, id);
      if (externalViContainerFlow == null) {
        break missingId;
      }

      id = R.id.external_vi_container_price;
      TextView externalViContainerPrice = ViewBindings.findChildViewById(rootView, id);
      if (externalViContainerPrice == null) {
        break missingId;
      }

      id = R.id.external_vi_container_title;
      TextView externalViContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (externalViContainerTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new PaymentDetailsContainerExternalViItemBinding((ConstraintLayout) rootView,
          bottomDivider, expandableExternalViList, externalViContainer, externalViContainerFlow,
          externalViContainerPrice, externalViContainerTitle, layout, toggleIcon);
    }
    // id still holds the value assigned just before the failed lookup, so getResourceName returns
    // that view's full package:id/name. For example, a layout lacking toggle_icon gives a message
    // ending in id/toggle_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
