/*
 * Binds the payment_details_screen layout, with a cancel button, a title text, a NestedScrollView,
 * a card and a LinearLayout that lists the payment details. Callers inflate the layout or pass an
 * existing root to bind. bind finds every child by ID and fails with a NullPointerException naming
 * the first one absent. parentView is not a child at all but the root itself, so it refers to the
 * same object that getRoot returns.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class PaymentDetailsScreenBinding implements ViewBinding {
  /**
   * Root of the screen layout; parentView holds the same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final NestedScrollView infoContainer;

  @NonNull
  public final TextView modalTitle;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final LinearLayout paymentDetailsList;

  @NonNull
  public final MaterialCardView paymentInfoCard;

  /**
   * Private so that a holder is made only by bind once every child is present.
   */
  private PaymentDetailsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull NestedScrollView infoContainer,
      @NonNull TextView modalTitle, @NonNull ConstraintLayout parentView,
      @NonNull LinearLayout paymentDetailsList, @NonNull MaterialCardView paymentInfoCard) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.infoContainer = infoContainer;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.paymentDetailsList = paymentDetailsList;
    this.paymentInfoCard = paymentInfoCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout root that bind needs
    // rather than the parent.
    View root = inflater.inflate(R.layout.payment_details_screen, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsScreenBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Before each lookup, id is set to the ID being searched for, so a break leaves it naming the
    // first child that is missing.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.info_container;
      NestedScrollView infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // parentView is not looked up but is taken from the root by a cast, so it needs no null
      // check. A root that is not a ConstraintLayout throws ClassCastException here, before
      // payment_details_list is searched.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.payment_details_list;
      LinearLayout paymentDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsList == null) {
        break missingId;
      }

      id = R.id.payment_info_card;
      MaterialCardView paymentInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoCard == null) {
        break missingId;
      }

      // rootView and parentView are the same object, so changes made through either field affect
      // the same view.
      return new PaymentDetailsScreenBinding((ConstraintLayout) rootView, cancel, infoContainer,
          modalTitle, parentView, paymentDetailsList, paymentInfoCard);
    }
    // getResourceName gives a readable name such as com.peltatia.android:id/payment_info_card for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
