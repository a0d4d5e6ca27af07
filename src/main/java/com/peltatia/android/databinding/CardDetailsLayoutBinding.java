/*
 * Binds the card details form layout to typed fields. These cover several InputFieldPayment fields
 * such as cardHolderField, ccNumberField and cvvFiled, a CardTypeField, an ActionField, the
 * supportedCards list, a useAnyCard text, and the ConstraintLayout groups and Flow helper that
 * arrange them. Callers get a binding from an inflate overload or by passing an inflated root to
 * bind. bind looks up fifteen views in a fixed order and calls the private constructor only once
 * all are found, so every public field is non-null. The first missing view aborts the whole bind
 * with an exception carrying its resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.peltatia.android.view.ActionField;
import com.peltatia.android.view.CardTypeField;
import com.peltatia.android.view.InputFieldPayment;

public final class CardDetailsLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; unlike the public fields, it is not found
   * by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputFieldPayment birthDateField;

  @NonNull
  public final InputFieldPayment cardHolderField;

  @NonNull
  public final CardTypeField ccCardTypeField;

  @NonNull
  public final InputFieldPayment ccExpirationField;

  @NonNull
  public final InputFieldPayment ccNumberField;

  @NonNull
  public final ConstraintLayout cpfInfo;

  @NonNull
  public final InputFieldPayment cvvFiled;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ConstraintLayout groupedLayout;

  @NonNull
  public final ConstraintLayout paymentInfo;

  @NonNull
  public final InputFieldPayment registrationNumberField;

  /**
   * Found by id only. bind sets no adapter or layout manager on this list, so the caller must
   * supply them before it can show items.
   */
  @NonNull
  public final RecyclerView supportedCards;

  @NonNull
  public final InputFieldPayment taxIdField;

  @NonNull
  public final TextView useAnyCard;

  @NonNull
  public final ActionField verificationMethodField;

  /**
   * Called only from bind with every view already resolved. Argument order must match the call at
   * the end of bind's block: eight parameters share the type InputFieldPayment, so a swap would
   * still compile and leave fields pointing at the wrong views.
   */
  private CardDetailsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputFieldPayment birthDateField, @NonNull InputFieldPayment cardHolderField,
      @NonNull CardTypeField ccCardTypeField, @NonNull InputFieldPayment ccExpirationField,
      @NonNull InputFieldPayment ccNumberField, @NonNull ConstraintLayout cpfInfo,
      @NonNull InputFieldPayment cvvFiled, @NonNull Flow flow,
      @NonNull ConstraintLayout groupedLayout, @NonNull ConstraintLayout paymentInfo,
      @NonNull InputFieldPayment registrationNumberField, @NonNull RecyclerView supportedCards,
      @NonNull InputFieldPayment taxIdField, @NonNull TextView useAnyCard,
      @NonNull ActionField verificationMethodField) {
    this.rootView = rootView;
    this.birthDateField = birthDateField;
    this.cardHolderField = cardHolderField;
    this.ccCardTypeField = ccCardTypeField;
    this.ccExpirationField = ccExpirationField;
    this.ccNumberField = ccNumberField;
    this.cpfInfo = cpfInfo;
    this.cvvFiled = cvvFiled;
    this.flow = flow;
    this.groupedLayout = groupedLayout;
    this.paymentInfo = paymentInfo;
    this.registrationNumberField = registrationNumberField;
    this.supportedCards = supportedCards;
    this.taxIdField = taxIdField;
    this.useAnyCard = useAnyCard;
    this.verificationMethodField = verificationMethodField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so the returned view is the layout root that bind
    // expects; attaching happens below through addView.
    View root = inflater.inflate(R.layout.card_details_layout, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks out of this labeled block, skipping the constructor and
    // landing on the throw after it.
    missingId: {
      id = R.id.birthDateField;
      // findChildViewById is generic over the view type, so the declared variable type acts as a
      // cast. A view with this id but a different class fails with a ClassCastException, not the
      // missing-view error.
      InputFieldPayment birthDateField = ViewBindings.findChildViewById(rootView, id);
      if (birthDateField == null) {
        break missingId;
      }

      id = R.id.cardHolderField;
      InputFieldPayment cardHolderField = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderField == null) {
        break missingId;
      }

      id = R.id.ccCardTypeField;
      CardTypeField ccCardTypeField = ViewBindings.findChildViewById(rootView, id);
      if (ccCardTypeField == null) {
        break missingId;
      }

      id = R.id.ccExpirationField;
      InputFieldPayment ccExpirationField = ViewBindings.findChildViewById(rootView, id);
      if (ccExpirationField == null) {
        break missingId;
      }

      id = R.id.ccNumberField;
      InputFieldPayment ccNumberField = ViewBindings.findChildViewById(rootView, id);
      if (ccNumberField == null) {
        break missingId;
      }

      id = R.id.cpf_info;
      ConstraintLayout cpfInfo = ViewBindings.findChildViewById(rootView, id);
      if (cpfInfo == null) {
        break missingId;
      }

      id = R.id.cvvFiled;
      InputFieldPayment cvvFiled = ViewBindings.findChildViewById(rootView, id);
      if (cvvFiled == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.grouped_layout;
      ConstraintLayout groupedLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupedLayout == null) {
        break missingId;
      }

      id = R.id.payment_info;
      ConstraintLayout paymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfo == null) {
        break missingId;
      }

      id = R.id.registrationNumberField;
      InputFieldPayment registrationNumberField = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberField == null) {
        break missingId;
      }

      id = R.id.supportedCards;
      RecyclerView supportedCards = ViewBindings.findChildViewById(rootView, id);
      if (supportedCards == null) {
        break missingId;
      }

      id = R.id.taxIdField;
      InputFieldPayment taxIdField = ViewBindings.findChildViewById(rootView, id);
      if (taxIdField == null) {
        break missingId;
      }

      id = R.id.useAnyCard;
      TextView useAnyCard = ViewBindings.findChildViewById(rootView, id);
      if (useAnyCard == null) {
        break missingId;
      }

      id = R.id.verification_method_field;
      ActionField verificationMethodField = ViewBindings.findChildViewById(rootView, id);
      if (verificationMethodField == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast is the last step that can
      // still fail.
      return new CardDetailsLayoutBinding((ConstraintLayout) rootView, birthDateField,
          cardHolderField, ccCardTypeField, ccExpirationField, ccNumberField, cpfInfo, cvvFiled,
          flow, groupedLayout, paymentInfo, registrationNumberField, supportedCards, taxIdField,
          useAnyCard, verificationMethodField);
    }
    // Example: if taxIdField is absent but every earlier view exists, id holds R.id.taxIdField and
    // the message names that entry. Later views such as useAnyCard and verificationMethodField are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
