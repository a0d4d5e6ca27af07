/*
 * Binds the payment_details_payment_product_summary_item layout, which has two matching groups of
 * views, one for the charged total and one for the paid total, each with its own Flow, title and
 * price text, plus a ConstraintLayout per group and a disclaimer text. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind. In both cases bind
 * resolves all nine views before any holder is built, so a holder never carries a null reference.
 * Code that fills these views can rely on every public field being present but must not assume
 * which group comes first on screen.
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

public final class PaymentDetailsPaymentProductSummaryItemBinding implements ViewBinding {
  /**
   * Root view of the summary layout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout totalChangeLayout;

  @NonNull
  public final Flow totalChargedFlow;

  @NonNull
  public final TextView totalChargedPrice;

  @NonNull
  public final TextView totalChargedTitle;

  @NonNull
  public final TextView totalPaidDisclaimer;

  @NonNull
  public final Flow totalPaidFlow;

  @NonNull
  public final ConstraintLayout totalPaidLayout;

  @NonNull
  public final TextView totalPaidPrice;

  @NonNull
  public final TextView totalPaidTitle;

  /**
   * Reachable only from bind, which passes the nine child views in the same order as the fields
   * are declared.
   */
  private PaymentDetailsPaymentProductSummaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout totalChangeLayout, @NonNull Flow totalChargedFlow,
      @NonNull TextView totalChargedPrice, @NonNull TextView totalChargedTitle,
      @NonNull TextView totalPaidDisclaimer, @NonNull Flow totalPaidFlow,
      @NonNull ConstraintLayout totalPaidLayout, @NonNull TextView totalPaidPrice,
      @NonNull TextView totalPaidTitle) {
    this.rootView = rootView;
    this.totalChangeLayout = totalChangeLayout;
    this.totalChargedFlow = totalChargedFlow;
    this.totalChargedPrice = totalChargedPrice;
    this.totalChargedTitle = totalChargedTitle;
    this.totalPaidDisclaimer = totalPaidDisclaimer;
    this.totalPaidFlow = totalPaidFlow;
    this.totalPaidLayout = totalPaidLayout;
    this.totalPaidPrice = totalPaidPrice;
    this.totalPaidTitle = totalPaidTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailsPaymentProductSummaryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root's XML layout parameters are then not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailsPaymentProductSummaryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below because inflating with attachToRoot true would return
    // the parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.payment_details_payment_product_summary_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsPaymentProductSummaryItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of the IDs; id is updated before each one, so when a
    // lookup returns null the break leaves id holding that view's ID for the message below.
    missingId: {
      id = R.id.total_change_layout;
      ConstraintLayout totalChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalChangeLayout == null) {
        break missingId;
      }

      id = R.id.total_charged_flow;
      Flow totalChargedFlow = ViewBindings.findChildViewById(rootView, id);
      if (totalChargedFlow == null) {
        break missingId;
      }

      id = R.id.total_charged_price;
      TextView totalChargedPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalChargedPrice == null) {
        break missingId;
      }

      id = R.id.total_charged_title;
      TextView totalChargedTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalChargedTitle == null) {
        break missingId;
      }

      id = R.id.total_paid_disclaimer;
      TextView totalPaidDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (totalPaidDisclaimer == null) {
        break missingId;
      }

      id = R.id.total_paid_flow;
      Flow totalPaidFlow = ViewBindings.findChildViewById(rootView, id);
      if (totalPaidFlow == null) {
        break missingId;
      }

      id = R.id.total_paid_layout;
      ConstraintLayout totalPaidLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalPaidLayout == null) {
        break missingId;
      }

      id = R.id.total_paid_price;
      TextView totalPaidPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPaidPrice == null) {
        break missingId;
      }

      id = R.id.total_paid_title;
      TextView totalPaidTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPaidTitle == null) {
        break missingId;
      }

      // All nine checks passed; the root must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new PaymentDetailsPaymentProductSummaryItemBinding((ConstraintLayout) rootView,
          totalChangeLayout, totalChargedFlow, totalChargedPrice, totalChargedTitle,
          totalPaidDisclaimer, totalPaidFlow, totalPaidLayout, totalPaidPrice, totalPaidTitle);
    }
    // Reached only through a break, so id is the first ID whose view was not found;
    // getResourceName gives a name like com.peltatia.android:id/total_paid_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
