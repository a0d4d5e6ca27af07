/*
 * Binds the confirmation screen: a NestedScrollView root holding eleven required views, among them
 * three buttons, two Lottie status icons, status and instruction texts, a details card and the
 * containers around them. inflate builds the tree from the confirmation_screen resource and passes
 * it to bind. bind resolves each child by id in the order the fields are declared and throws on
 * the first one missing, so a returned binding never has a null field. The binding only holds
 * references and sets no visibility or state on any view.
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

import com.airbnb.lottie.LottieAnimationView;
import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Unlike the single-view bindings, the root here is not one of the public fields; it is reached
 * only through getRoot.
 */
public final class ConfirmationScreenBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout buttonSection;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialCardView confirmationDetailsCard;

  /**
   * contents and parentLayout are separate ConstraintLayouts found by different ids; neither is
   * the root, which is the scroll view.
   */
  @NonNull
  public final ConstraintLayout contents;

  @NonNull
  public final MaterialButton homeButton;

  @NonNull
  public final TextView instructionsMessage;

  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Both status animations are required children; a layout lacking either one fails in bind.
   */
  @NonNull
  public final LottieAnimationView statusIconError;

  @NonNull
  public final LottieAnimationView statusIconSuccess;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final MaterialButton tryAgainButton;

  private ConfirmationScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout buttonSection, @NonNull MaterialButton cancelButton,
      @NonNull MaterialCardView confirmationDetailsCard, @NonNull ConstraintLayout contents,
      @NonNull MaterialButton homeButton, @NonNull TextView instructionsMessage,
      @NonNull ConstraintLayout parentLayout, @NonNull LottieAnimationView statusIconError,
      @NonNull LottieAnimationView statusIconSuccess, @NonNull TextView statusMessage,
      @NonNull MaterialButton tryAgainButton) {
    this.rootView = rootView;
    this.buttonSection = buttonSection;
    this.cancelButton = cancelButton;
    this.confirmationDetailsCard = confirmationDetailsCard;
    this.contents = contents;
    this.homeButton = homeButton;
    this.instructionsMessage = instructionsMessage;
    this.parentLayout = parentLayout;
    this.statusIconError = statusIconError;
    this.statusIconSuccess = statusIconSuccess;
    this.statusMessage = statusMessage;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the NestedScrollView root even when a parent
    // is given; parent only supplies layout params, and addView attaches the root afterwards if
    // asked.
    View root = inflater.inflate(R.layout.confirmation_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationScreenBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    // Each lookup sets id before searching so that, on break, id names the view that was not
    // found.
    missingId: {
      // If a view with this id has a different class, the call fails with ClassCastException,
      // because the generic result is cast to the local variable's type; that case never reaches
      // the missing-view message.
      id = R.id.buttonSection;
      LinearLayout buttonSection = ViewBindings.findChildViewById(rootView, id);
      if (buttonSection == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmation_details_card;
      MaterialCardView confirmationDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (confirmationDetailsCard == null) {
        break missingId;
      }

      id = R.id.contents;
      ConstraintLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.homeButton;
      MaterialButton homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.instructionsMessage;
      TextView instructionsMessage = ViewBindings.findChildViewById(rootView, id);
      if (instructionsMessage == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.statusIconError;
      LottieAnimationView statusIconError = ViewBindings.findChildViewById(rootView, id);
      if (statusIconError == null) {
        break missingId;
      }

      id = R.id.statusIconSuccess;
      LottieAnimationView statusIconSuccess = ViewBindings.findChildViewById(rootView, id);
      if (statusIconSuccess == null) {
        break missingId;
      }

      id = R.id.statusMessage;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.tryAgainButton;
      MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Only the root is cast here; it must be a NestedScrollView, or ClassCastException is thrown
      // after every lookup has already succeeded.
      return new ConfirmationScreenBinding((NestedScrollView) rootView, buttonSection, cancelButton,
          confirmationDetailsCard, contents, homeButton, instructionsMessage, parentLayout,
          statusIconError, statusIconSuccess, statusMessage, tryAgainButton);
    }
    // Example: with every view present except statusMessage, id is R.id.statusMessage, and
    // getResourceName turns it into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
