/*
 * Binds the payment_details_passenger_info_item layout, which repeats one row pattern for markup,
 * price, total per passenger and vat: a value TextView, a Flow, a ConstraintLayout and a title
 * TextView per row. Besides those sixteen views it holds passengerGroupTitle and a separate total
 * row whose Flow is totalPassengerFlow rather than a total_flow id. bind looks up all twenty-one
 * children under the root in alphabetical id order. It builds the instance only if each one
 * exists, and otherwise throws a NullPointerException naming the first absent id in that order.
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

public final class PaymentDetailsPassengerInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of four required views sharing the markup_per_passenger prefix; removing any of the four
   * from the layout makes bind throw.
   */
  @NonNull
  public final TextView markupPerPassenger;

  @NonNull
  public final Flow markupPerPassengerFlow;

  @NonNull
  public final ConstraintLayout markupPerPassengerLayout;

  @NonNull
  public final TextView markupPerPassengerTitle;

  /**
   * Uses the same id as passengerGroupTitle in PaymentDetailsPassengerInfoExternalViItemBinding;
   * lookups are scoped to the root given to bind, so the two classes do not interfere when bound
   * to separate trees.
   */
  @NonNull
  public final TextView passengerGroupTitle;

  /**
   * Value view of the price row, checked in bind after passenger_group_title and before its Flow,
   * layout and title.
   */
  @NonNull
  public final TextView pricePerPassenger;

  @NonNull
  public final Flow pricePerPassengerFlow;

  @NonNull
  public final ConstraintLayout pricePerPassengerLayout;

  @NonNull
  public final TextView pricePerPassengerTitle;

  /**
   * Same id as total in PaymentDetailsPassengerInfoExternalViItemBinding; only the surrounding
   * Flow id differs between the two layouts.
   */
  @NonNull
  public final TextView total;

  @NonNull
  public final ConstraintLayout totalLayout;

  /**
   * Required under the id total_passenger_flow, so a layout using total_flow, as the external vi
   * item layout does, would make bind throw here.
   */
  @NonNull
  public final Flow totalPassengerFlow;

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
   * Value view of the vat row, the last group checked by bind.
   */
  @NonNull
  public final TextView vatPerPassenger;

  @NonNull
  public final Flow vatPerPassengerFlow;

  @NonNull
  public final ConstraintLayout vatPerPassengerLayout;

  @NonNull
  public final TextView vatPerPassengerTitle;

  /**
   * Private, so bind is the only caller. Parameters follow the same alphabetical order as the
   * lookups. Many adjacent parameters share a type, so swapping two TextView arguments would still
   * compile but would bind the wrong views.
   */
  private PaymentDetailsPassengerInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView markupPerPassenger, @NonNull Flow markupPerPassengerFlow,
      @NonNull ConstraintLayout markupPerPassengerLayout,
      @NonNull TextView markupPerPassengerTitle, @NonNull TextView passengerGroupTitle,
      @NonNull TextView pricePerPassenger, @NonNull Flow pricePerPassengerFlow,
      @NonNull ConstraintLayout pricePerPassengerLayout,
      @NonNull TextView pricePerPassengerTitle, @NonNull TextView total,
      @NonNull ConstraintLayout totalLayout, @NonNull Flow totalPassengerFlow,
      @NonNull TextView totalPerPassenger, @NonNull Flow totalPerPassengerFlow,
      @NonNull ConstraintLayout totalPerPassengerLayout, @NonNull TextView totalPerPassengerTitle,
      @NonNull TextView totalTitle, @NonNull TextView vatPerPassenger,
      @NonNull Flow vatPerPassengerFlow, @NonNull ConstraintLayout vatPerPassengerLayout,
      @NonNull TextView vatPerPassengerTitle) {
    this.rootView = rootView;
    this.markupPerPassenger = markupPerPassenger;
    this.markupPerPassengerFlow = markupPerPassengerFlow;
    this.markupPerPassengerLayout = markupPerPassengerLayout;
    this.markupPerPassengerTitle = markupPerPassengerTitle;
    this.passengerGroupTitle = passengerGroupTitle;
    this.pricePerPassenger = pricePerPassenger;
    this.pricePerPassengerFlow = pricePerPassengerFlow;
    this.pricePerPassengerLayout = pricePerPassengerLayout;
    this.pricePerPassengerTitle = pricePerPassengerTitle;
    this.total = total;
    this.totalLayout = totalLayout;
    this.totalPassengerFlow = totalPassengerFlow;
    this.totalPerPassenger = totalPerPassenger;
    this.totalPerPassengerFlow = totalPerPassengerFlow;
    this.totalPerPassengerLayout = totalPerPassengerLayout;
    this.totalPerPassengerTitle = totalPerPassengerTitle;
    this.totalTitle = totalTitle;
    this.vatPerPassenger = vatPerPassenger;
    this.vatPerPassengerFlow = vatPerPassengerFlow;
    this.vatPerPassengerLayout = vatPerPassengerLayout;
    this.vatPerPassengerTitle = vatPerPassengerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailsPassengerInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the caller adds it with
    // its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailsPassengerInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.payment_details_passenger_info_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    // Runs after attaching, so a bind failure leaves the inflated root already inside parent.
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsPassengerInfoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookup order decides the error message. If both markup_per_passenger_flow and
      // vat_per_passenger are missing, bind stops at the markup Flow and the vat view is never
      // checked.
      id = R.id.markup_per_passenger;
      TextView markupPerPassenger = ViewBindings.findChildViewById(rootView, id);
      if (markupPerPassenger == null) {
        break missingId;
      }

      id = R.id.markup_per_passenger_flow;
      Flow markupPerPassengerFlow = ViewBindings.findChildViewById(rootView, id);
      if (markupPerPassengerFlow == null) {
        break missingId;
      }

      id = R.id.markup_per_passenger_layout;
      ConstraintLayout markupPerPassengerLayout = ViewBindings.findChildViewById(rootView, id);
      if (markupPerPassengerLayout == null) {
        break missingId;
      }

      id = R.id.markup_per_passenger_title;
      TextView markupPerPassengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (markupPerPassengerTitle == null) {
        break missingId;
      }

      id = R.id.passenger_group_title;
      TextView passengerGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerGroupTitle == null) {
        break missingId;
      }

      id = R.id.price_per_passenger;
      TextView pricePerPassenger = ViewBindings.findChildViewById(rootView, id);
      if (pricePerPassenger == null) {
        break missingId;
      }

      id = R.id.price_per_passenger_flow;
      Flow pricePerPassengerFlow = ViewBindings.findChildViewById(rootView, id);
      if (pricePerPassengerFlow == null) {
        break missingId;
      }

      id = R.id.price_per_passenger_layout;
      ConstraintLayout pricePerPassengerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pricePerPassengerLayout == null) {
        break missingId;
      }

      id = R.id.price_per_passenger_title;
      TextView pricePerPassengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pricePerPassengerTitle == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_layout;
      ConstraintLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      // total_passenger_flow sorts before total_per_passenger, since a precedes e, so it is
      // checked between total_layout and total_per_passenger.
      id = R.id.total_passenger_flow;
      Flow totalPassengerFlow = ViewBindings.findChildViewById(rootView, id);
      if (totalPassengerFlow == null) {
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

      // total_title comes after every total_per_passenger id because p sorts before t.
      id = R.id.total_title;
      TextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      id = R.id.vat_per_passenger;
      TextView vatPerPassenger = ViewBindings.findChildViewById(rootView, id);
      if (vatPerPassenger == null) {
        break missingId;
      }

      id = R.id.vat_per_passenger_flow;
      Flow vatPerPassengerFlow = ViewBindings.findChildViewById(rootView, id);
      if (vatPerPassengerFlow == null) {
        break missingId;
      }

      id = R.id.vat_per_passenger_layout;
      ConstraintLayout vatPerPassengerLayout = ViewBindings.findChildViewById(rootView, id);
      if (vatPerPassengerLayout == null) {
        break missingId;
      }

      id = R.id.vat_per_passenger_title;
      TextView vatPerPassengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (vatPerPassengerTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The arguments must stay in constructor
      // parameter order, and the cast requires the layout root to be a ConstraintLayout.
      return new PaymentDetailsPassengerInfoItemBinding((ConstraintLayout) rootView,
          markupPerPassenger, markupPerPassengerFlow, markupPerPassengerLayout,
          markupPerPassengerTitle, passengerGroupTitle, pricePerPassenger, pricePerPassengerFlow,
          pricePerPassengerLayout, pricePerPassengerTitle, total, totalLayout, totalPassengerFlow,
          totalPerPassenger, totalPerPassengerFlow, totalPerPassengerLayout, totalPerPassengerTitle,
          totalTitle, vatPerPassenger, vatPerPassengerFlow, vatPerPassengerLayout,
          vatPerPassengerTitle);
    }
    // Converts the failed id to package:id/name form; for example, a missing
    // vat_per_passenger_title gives a message ending in id/vat_per_passenger_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
