/*
 * Binds the payment_details_passenger_info_external_vi_item layout. It holds a group title, two
 * nested sections of type PaymentDetailsContainerExternalViItemBinding, and two total rows, each
 * made of a title TextView, a value TextView, a Flow and a ConstraintLayout. bind checks the
 * required ids in a fixed order. For each nested section it first finds that section's view under
 * the root, then delegates to the nested class's bind, which checks the section's own eight
 * children. A missing view at either level aborts with a NullPointerException, and the first
 * failure in lookup order decides which id is named.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class PaymentDetailsPassengerInfoExternalViItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView passengerGroupTitle;

  /**
   * Bound from the view with id payment_details_container_passenger_item; its fields point only
   * into that subtree.
   */
  @NonNull
  public final PaymentDetailsContainerExternalViItemBinding paymentDetailsContainerPassengerItem;

  /**
   * Same type as the passenger section but bound to a different view, so each section keeps its
   * own references even though both use the same inner ids.
   */
  @NonNull
  public final PaymentDetailsContainerExternalViItemBinding paymentDetailsContainerVatItem;

  @NonNull
  public final TextView total;

  @NonNull
  public final Flow totalFlow;

  @NonNull
  public final ConstraintLayout totalLayout;

  @NonNull
  public final TextView totalPerPassenger;

  @NonNull
  public final Flow totalPerPassengerFlow;

  @NonNull
  public final ConstraintLayout totalPerPassengerLayout;

  @NonNull
  public final TextView totalPerPassengerTitle;

  @NonNull
  public final TextView totalTitle;

  /**
   * Private; bind calls it only after every lookup, including both nested binds, has succeeded.
   */
  private PaymentDetailsPassengerInfoExternalViItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView passengerGroupTitle,
      @NonNull PaymentDetailsContainerExternalViItemBinding paymentDetailsContainerPassengerItem,
      @NonNull PaymentDetailsContainerExternalViItemBinding paymentDetailsContainerVatItem,
      @NonNull TextView total, @NonNull Flow totalFlow, @NonNull ConstraintLayout totalLayout,
      @NonNull TextView totalPerPassenger, @NonNull Flow totalPerPassengerFlow,
      @NonNull ConstraintLayout totalPerPassengerLayout, @NonNull TextView totalPerPassengerTitle,
      @NonNull TextView totalTitle) {
    this.rootView = rootView;
    this.passengerGroupTitle = passengerGroupTitle;
    this.paymentDetailsContainerPassengerItem = paymentDetailsContainerPassengerItem;
    this.paymentDetailsContainerVatItem = paymentDetailsContainerVatItem;
    this.total = total;
    this.totalFlow = totalFlow;
    this.totalLayout = totalLayout;
    this.totalPerPassenger = totalPerPassenger;
    this.totalPerPassengerFlow = totalPerPassengerFlow;
    this.totalPerPassengerLayout = totalPerPassengerLayout;
    this.totalPerPassengerTitle = totalPerPassengerTitle;
    this.totalTitle = totalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailsPassengerInfoExternalViItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailsPassengerInfoExternalViItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.payment_details_passenger_info_external_vi_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsPassengerInfoExternalViItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.passenger_group_title;
      TextView passengerGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerGroupTitle == null) {
        break missingId;
      }

      id = R.id.payment_details_container_passenger_item;
      // Looked up as a plain View; the nested bind does the cast to ConstraintLayout and the typed
      // lookups inside it.
      View paymentDetailsContainerPassengerItem = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsContainerPassengerItem == null) {
        break missingId;
      }
      // If the section lacks one of its own children, the exception comes from the nested bind and
      // names an inner id such as bottom_divider, not this layout's id; the checks that follow are
      // then never reached.
      PaymentDetailsContainerExternalViItemBinding binding_paymentDetailsContainerPassengerItem = PaymentDetailsContainerExternalViItemBinding.bind(paymentDetailsContainerPassengerItem);

      id = R.id.payment_details_container_vat_item;
      View paymentDetailsContainerVatItem = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsContainerVatItem == null) {
        break missingId;
      }
      // Same inner lookups as above, but searched only beneath the vat section's view, so a match
      // inside the passenger section cannot satisfy them.
      PaymentDetailsContainerExternalViItemBinding binding_paymentDetailsContainerVatItem = PaymentDetailsContainerExternalViItemBinding.bind(paymentDetailsContainerVatItem);

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_flow;
      Flow totalFlow = ViewBindings.findChildViewById(rootView, id);
      if (totalFlow == null) {
        break missingId;
      }

      id = R.id.total_layout;
      ConstraintLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.total_per_passenger;
      TextView totalPerPassenger = ViewBindings.findChildViewById(rootView, id);
      if (totalPerPassenger == null) {
        break missingId;
      }

      id = R.id.total_per_passenger_flow;
      Flow totalPerPassengerFlow = ViewBindings.findChildViewById(rootView, id);
      if (totalPerPassengerFlow == null) {
        break missingId;
      }

      id = R.id.total_per_passenger_layout;
      ConstraintLayout totalPerPassengerLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalPerPassengerLayout == null) {
        break missingId;
      }

      id = R.id.total_per_passenger_title;
      TextView totalPerPassengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPerPassengerTitle == null) {
        break missingId;
      }

      id = R.id.total_title;
      TextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      // Reached only when all eleven references were obtained; the nested binding objects are
      // stored, and their roots stay reachable through getRoot.
      return new PaymentDetailsPassengerInfoExternalViItemBinding((ConstraintLayout) rootView,
          passengerGroupTitle, binding_paymentDetailsContainerPassengerItem,
          binding_paymentDetailsContainerVatItem, total, totalFlow, totalLayout, totalPerPassenger,
          totalPerPassengerFlow, totalPerPassengerLayout, totalPerPassengerTitle, totalTitle);
    }
    // id holds the outer id whose lookup failed; for example, a missing total_flow gives a message
    // ending in id/total_flow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
