/*
 * Binds the checkin_payment_screen layout, whose root is a LinearLayout, to twenty typed child
 * views. They are: card entry fields with their TextInputLayout wrappers, a tax id field, a
 * detected-card image, a RecyclerView of supported cards, a divider, disclaimer and information
 * texts, and a pay button inside its own section. inflate creates the tree, and bind resolves
 * every child by id in a fixed order. One absent child aborts the whole bind with an exception
 * naming it. Each TextInputEditText and its TextInputLayout are looked up by separate ids, so both
 * must exist.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CheckinPaymentScreenBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot returns a LinearLayout and bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardDetails;

  /**
   * The editable field only. Its TextInputLayout wrapper is bound separately as cardHolderLayout
   * under its own id. The same pairing holds for ccExpiration, ccNumber, cvv and taxIdNumber.
   */
  @NonNull
  public final TextInputEditText cardHolder;

  @NonNull
  public final TextInputLayout cardHolderLayout;

  @NonNull
  public final TextInputEditText ccExpiration;

  @NonNull
  public final TextInputLayout ccExpirationLayout;

  @NonNull
  public final TextInputEditText ccNumber;

  @NonNull
  public final TextInputLayout ccNumberLayout;

  @NonNull
  public final TextInputEditText cvv;

  @NonNull
  public final TextInputLayout cvvLayout;

  @NonNull
  public final ImageView detectedCard;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView mandatoryInformation;

  /**
   * Bound from R.id.pay_button, whose spelling differs from the field name. Searching the layout
   * for payButton will not find this view's id.
   */
  @NonNull
  public final Button payButton;

  @NonNull
  public final FrameLayout payButtonSection;

  @NonNull
  public final TextView paymentDisclaimerText;

  /**
   * Only the view itself is bound. No adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView supportedCards;

  /**
   * Bound from R.id.tax_id_label, which is spelled differently from the field.
   */
  @NonNull
  public final TextView taxIdLabel;

  @NonNull
  public final TextInputLayout taxIdLayout;

  @NonNull
  public final TextInputEditText taxIdNumber;

  @NonNull
  public final TextView useAnyCard;

  /**
   * Called only from bind, in field-declaration order. Many parameters share the
   * TextInputEditText, TextInputLayout or TextView types, so a swapped argument would compile and
   * bind the wrong view.
   */
  private CheckinPaymentScreenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardDetails, @NonNull TextInputEditText cardHolder,
      @NonNull TextInputLayout cardHolderLayout, @NonNull TextInputEditText ccExpiration,
      @NonNull TextInputLayout ccExpirationLayout, @NonNull TextInputEditText ccNumber,
      @NonNull TextInputLayout ccNumberLayout, @NonNull TextInputEditText cvv,
      @NonNull TextInputLayout cvvLayout, @NonNull ImageView detectedCard, @NonNull View divider,
      @NonNull TextView mandatoryInformation, @NonNull Button payButton,
      @NonNull FrameLayout payButtonSection, @NonNull TextView paymentDisclaimerText,
      @NonNull RecyclerView supportedCards, @NonNull TextView taxIdLabel,
      @NonNull TextInputLayout taxIdLayout, @NonNull TextInputEditText taxIdNumber,
      @NonNull TextView useAnyCard) {
    this.rootView = rootView;
    this.cardDetails = cardDetails;
    this.cardHolder = cardHolder;
    this.cardHolderLayout = cardHolderLayout;
    this.ccExpiration = ccExpiration;
    this.ccExpirationLayout = ccExpirationLayout;
    this.ccNumber = ccNumber;
    this.ccNumberLayout = ccNumberLayout;
    this.cvv = cvv;
    this.cvvLayout = cvvLayout;
    this.detectedCard = detectedCard;
    this.divider = divider;
    this.mandatoryInformation = mandatoryInformation;
    this.payButton = payButton;
    this.payButtonSection = payButtonSection;
    this.paymentDisclaimerText = paymentDisclaimerText;
    this.supportedCards = supportedCards;
    this.taxIdLabel = taxIdLabel;
    this.taxIdLayout = taxIdLayout;
    this.taxIdNumber = taxIdNumber;
    this.useAnyCard = useAnyCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinPaymentScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinPaymentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the inflater derive layout params from parent
    // without adding the view. The addView below does the attaching.
    View root = inflater.inflate(R.layout.checkin_payment_screen, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinPaymentScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Twenty lookups run in order, and the first null one breaks to the throw with id still set to
    // it. For example, a layout lacking both cvv and taxIdNumber reports only cvv, because cvv is
    // checked earlier.
    missingId: {
      id = R.id.cardDetails;
      TextView cardDetails = rootView.findViewById(id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.cardHolder;
      // The variable's type drives the generic findViewById cast. A plain EditText or other class
      // under this id throws ClassCastException here rather than returning null.
      TextInputEditText cardHolder = rootView.findViewById(id);
      if (cardHolder == null) {
        break missingId;
      }

      id = R.id.cardHolderLayout;
      TextInputLayout cardHolderLayout = rootView.findViewById(id);
      if (cardHolderLayout == null) {
        break missingId;
      }

      id = R.id.ccExpiration;
      TextInputEditText ccExpiration = rootView.findViewById(id);
      if (ccExpiration == null) {
        break missingId;
      }

      id = R.id.ccExpirationLayout;
      TextInputLayout ccExpirationLayout = rootView.findViewById(id);
      if (ccExpirationLayout == null) {
        break missingId;
      }

      id = R.id.ccNumber;
      TextInputEditText ccNumber = rootView.findViewById(id);
      if (ccNumber == null) {
        break missingId;
      }

      id = R.id.ccNumberLayout;
      TextInputLayout ccNumberLayout = rootView.findViewById(id);
      if (ccNumberLayout == null) {
        break missingId;
      }

      id = R.id.cvv;
      TextInputEditText cvv = rootView.findViewById(id);
      if (cvv == null) {
        break missingId;
      }

      id = R.id.cvvLayout;
      TextInputLayout cvvLayout = rootView.findViewById(id);
      if (cvvLayout == null) {
        break missingId;
      }

      id = R.id.detectedCard;
      ImageView detectedCard = rootView.findViewById(id);
      if (detectedCard == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mandatoryInformation;
      TextView mandatoryInformation = rootView.findViewById(id);
      if (mandatoryInformation == null) {
        break missingId;
      }

      // Uses the snake_case id pay_button. Renaming it in the layout requires changing this
      // reference as well.
      id = R.id.pay_button;
      Button payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.payButtonSection;
      FrameLayout payButtonSection = rootView.findViewById(id);
      if (payButtonSection == null) {
        break missingId;
      }

      id = R.id.paymentDisclaimerText;
      TextView paymentDisclaimerText = rootView.findViewById(id);
      if (paymentDisclaimerText == null) {
        break missingId;
      }

      id = R.id.supportedCards;
      // Must be a RecyclerView or a subclass, or the assignment throws ClassCastException.
      RecyclerView supportedCards = rootView.findViewById(id);
      if (supportedCards == null) {
        break missingId;
      }

      // Uses the snake_case id tax_id_label, unlike the taxIdLayout and taxIdNumber ids that
      // follow.
      id = R.id.tax_id_label;
      TextView taxIdLabel = rootView.findViewById(id);
      if (taxIdLabel == null) {
        break missingId;
      }

      id = R.id.taxIdLayout;
      TextInputLayout taxIdLayout = rootView.findViewById(id);
      if (taxIdLayout == null) {
        break missingId;
      }

      id = R.id.taxIdNumber;
      TextInputEditText taxIdNumber = rootView.findViewById(id);
      if (taxIdNumber == null) {
        break missingId;
      }

      id = R.id.useAnyCard;
      TextView useAnyCard = rootView.findViewById(id);
      if (useAnyCard == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all twenty lookups succeed. A root of another
      // class therefore fails here rather than in the lookups.
      return new CheckinPaymentScreenBinding((LinearLayout) rootView, cardDetails, cardHolder,
          cardHolderLayout, ccExpiration, ccExpirationLayout, ccNumber, ccNumberLayout, cvv,
          cvvLayout, detectedCard, divider, mandatoryInformation, payButton, payButtonSection,
          paymentDisclaimerText, supportedCards, taxIdLabel, taxIdLayout, taxIdNumber, useAnyCard);
    }
    // Builds the message from the resource name of whichever id broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
