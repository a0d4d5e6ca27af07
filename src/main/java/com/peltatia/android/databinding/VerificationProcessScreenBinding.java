/*
 * Gives typed access to the views of the verification_process_screen layout, including two cards
 * with their inner layouts and texts, an icon, several texts and a LinearLayout container. Callers
 * get an instance from either inflate overload or from bind on an already inflated view, and all
 * three paths end in bind. bind needs all fourteen child ids present below the root and throws a
 * NullPointerException naming the first one missing. The fields are public and final, so callers
 * read the views directly for as long as they keep the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class VerificationProcessScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the ViewBinding interface is the single way
   * to reach the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView modalTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialCardView verificationExtraDetailsCard;

  @NonNull
  public final ConstraintLayout verificationExtraDetailsLayout;

  @NonNull
  public final TextView verificationExtraDetailsText1;

  @NonNull
  public final TextView verificationExtraDetailsText2;

  @NonNull
  public final MaterialCardView verificationInstructionsCard;

  @NonNull
  public final ConstraintLayout verificationInstructionsLayout;

  @NonNull
  public final ImageView verificationInstructionsNotifyIcon;

  @NonNull
  public final ConstraintLayout verificationInstructionsNotifyLayout;

  @NonNull
  public final TextView verificationInstructionsNotifyText;

  @NonNull
  public final TextView verificationInstructionsText;

  @NonNull
  public final TextView verificationProcessAction;

  @NonNull
  public final TextView verificationSeparateBookings;

  @NonNull
  public final LinearLayout virtualCardContainer;

  /**
   * Private: the only caller is bind, after it has confirmed that each of the fourteen lookups
   * returned a view, so no field here is ever null.
   */
  private VerificationProcessScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView modalTitle, @NonNull NestedScrollView scrollView,
      @NonNull MaterialCardView verificationExtraDetailsCard,
      @NonNull ConstraintLayout verificationExtraDetailsLayout,
      @NonNull TextView verificationExtraDetailsText1, @NonNull TextView verificationExtraDetailsText2,
      @NonNull MaterialCardView verificationInstructionsCard,
      @NonNull ConstraintLayout verificationInstructionsLayout,
      @NonNull ImageView verificationInstructionsNotifyIcon,
      @NonNull ConstraintLayout verificationInstructionsNotifyLayout,
      @NonNull TextView verificationInstructionsNotifyText,
      @NonNull TextView verificationInstructionsText, @NonNull TextView verificationProcessAction,
      @NonNull TextView verificationSeparateBookings, @NonNull LinearLayout virtualCardContainer) {
    this.rootView = rootView;
    this.modalTitle = modalTitle;
    this.scrollView = scrollView;
    this.verificationExtraDetailsCard = verificationExtraDetailsCard;
    this.verificationExtraDetailsLayout = verificationExtraDetailsLayout;
    this.verificationExtraDetailsText1 = verificationExtraDetailsText1;
    this.verificationExtraDetailsText2 = verificationExtraDetailsText2;
    this.verificationInstructionsCard = verificationInstructionsCard;
    this.verificationInstructionsLayout = verificationInstructionsLayout;
    this.verificationInstructionsNotifyIcon = verificationInstructionsNotifyIcon;
    this.verificationInstructionsNotifyLayout = verificationInstructionsNotifyLayout;
    this.verificationInstructionsNotifyText = verificationInstructionsNotifyText;
    this.verificationInstructionsText = verificationInstructionsText;
    this.verificationProcessAction = verificationProcessAction;
    this.verificationSeparateBookings = verificationSeparateBookings;
    this.virtualCardContainer = virtualCardContainer;
  }

  /**
   * Returns the same root view that was passed to bind, typed as ConstraintLayout; every other
   * field was found beneath it, so this is the view to place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationProcessScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until
    // something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationProcessScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view; the explicit addView below attaches only when asked. With attachToParent
    // true, parent must not be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.verification_process_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must hold all fourteen ids beneath it and be a ConstraintLayout; otherwise this fails
   * with a NullPointerException for the first absent id, or with a ClassCastException on the root.
   */
  @NonNull
  public static VerificationProcessScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's id, so the
    // code after the block reports only the first missing view in alphabetical id order, not every
    // missing one.
    missingId: {
      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.verification_extra_details_card;
      // The lookup infers its type from the variable, so a view under this id that is not a
      // MaterialCardView fails with ClassCastException rather than being treated as missing.
      MaterialCardView verificationExtraDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (verificationExtraDetailsCard == null) {
        break missingId;
      }

      id = R.id.verification_extra_details_layout;
      ConstraintLayout verificationExtraDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationExtraDetailsLayout == null) {
        break missingId;
      }

      id = R.id.verification_extra_details_text1;
      TextView verificationExtraDetailsText1 = ViewBindings.findChildViewById(rootView, id);
      if (verificationExtraDetailsText1 == null) {
        break missingId;
      }

      id = R.id.verification_extra_details_text2;
      TextView verificationExtraDetailsText2 = ViewBindings.findChildViewById(rootView, id);
      if (verificationExtraDetailsText2 == null) {
        break missingId;
      }

      id = R.id.verification_instructions_card;
      MaterialCardView verificationInstructionsCard = ViewBindings.findChildViewById(rootView, id);
      if (verificationInstructionsCard == null) {
        break missingId;
      }

      id = R.id.verification_instructions_layout;
      ConstraintLayout verificationInstructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationInstructionsLayout == null) {
        break missingId;
      }

      id = R.id.verification_instructions_notify_icon;
      ImageView verificationInstructionsNotifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (verificationInstructionsNotifyIcon == null) {
        break missingId;
      }

      id = R.id.verification_instructions_notify_layout;
      ConstraintLayout verificationInstructionsNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationInstructionsNotifyLayout == null) {
        break missingId;
      }

      id = R.id.verification_instructions_notify_text;
      TextView verificationInstructionsNotifyText = ViewBindings.findChildViewById(rootView, id);
      if (verificationInstructionsNotifyText == null) {
        break missingId;
      }

      id = R.id.verification_instructions_text;
      TextView verificationInstructionsText = ViewBindings.findChildViewById(rootView, id);
      if (verificationInstructionsText == null) {
        break missingId;
      }

      id = R.id.verification_process_action;
      TextView verificationProcessAction = ViewBindings.findChildViewById(rootView, id);
      if (verificationProcessAction == null) {
        break missingId;
      }

      id = R.id.verification_separate_bookings;
      TextView verificationSeparateBookings = ViewBindings.findChildViewById(rootView, id);
      if (verificationSeparateBookings == null) {
        break missingId;
      }

      id = R.id.virtual_card_container;
      LinearLayout virtualCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardContainer == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a wrong root type with
      // all children present surfaces as a ClassCastException at this point.
      return new VerificationProcessScreenBinding((ConstraintLayout) rootView, modalTitle,
          scrollView, verificationExtraDetailsCard, verificationExtraDetailsLayout,
          verificationExtraDetailsText1, verificationExtraDetailsText2, verificationInstructionsCard,
          verificationInstructionsLayout, verificationInstructionsNotifyIcon,
          verificationInstructionsNotifyLayout, verificationInstructionsNotifyText,
          verificationInstructionsText, verificationProcessAction, verificationSeparateBookings,
          virtualCardContainer);
    }
    // Example: if only verification_process_action is absent, execution leaves the block at its
    // check with id equal to R.id.verification_process_action, and the message reads Missing
    // required view with ID: com.peltatia.android:id/verification_process_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
