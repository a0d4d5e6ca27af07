/*
 * Binds the email verification action screen layout to a holder of final, typed view references.
 * Either inflate overload loads the layout and passes its root to bind. bind resolves every
 * required child in a fixed sequence and builds the holder, or throws a NullPointerException
 * naming the first absent id. Two root-like references differ: the private root and parentView are
 * the inflated top view itself, while the public rootView is a descendant found by the id
 * root_view.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.peltatia.android.R;
import com.peltatia.android.view.InputField;
import com.google.android.material.button.MaterialButton;

public final class EmailVerificationActionScreenBinding implements ViewBinding {
  /**
   * Kept private, so getRoot() is the only way to reach the top view. The public rootView field is
   * not a substitute for it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextView emailVerificationError;

  @NonNull
  public final ImageView emailVerificationErrorIcon;

  @NonNull
  public final TextView emailVerificationFieldText;

  @NonNull
  public final TextView emailVerificationInfoPart2;

  @NonNull
  public final TextView emailVerificationInfoPart3;

  /**
   * Typed as InputField, so the view carrying email_verification_input must be that class, or bind
   * throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final InputField emailVerificationInput;

  @NonNull
  public final ConstraintLayout emailVerificationInputLayout;

  @NonNull
  public final TextView emailVerificationNavLink;

  @NonNull
  public final MaterialButton emailVerificationPrimaryButton;

  @NonNull
  public final LottieAnimationView emailVerificationPrimaryButtonAnim;

  @NonNull
  public final LottieAnimationView emailVerificationSuccessAnim;

  @NonNull
  public final TextView emailVerificationSuccessMessage;

  @NonNull
  public final TextView modalTitle;

  /**
   * Same object as root, taken by casting rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout parentView;

  /**
   * Found with findChildViewById, which skips the top view. This field therefore always holds a
   * descendant, even if the top view also carries the id root_view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final ConstraintLayout successAnimView;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * This button and the resend button are checked last, so they are named in the exception only
   * when every earlier view was found.
   */
  @NonNull
  public final MaterialButton emailVerificationAction;

  @NonNull
  public final MaterialButton emailVerificationResendAction;

  /**
   * Private, so only bind creates instances. It stores references without checks because bind has
   * already rejected every null.
   */
  private EmailVerificationActionScreenBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton cancel, @NonNull TextView emailVerificationError,
      @NonNull ImageView emailVerificationErrorIcon, @NonNull TextView emailVerificationFieldText,
      @NonNull TextView emailVerificationInfoPart2, @NonNull TextView emailVerificationInfoPart3,
      @NonNull InputField emailVerificationInput,
      @NonNull ConstraintLayout emailVerificationInputLayout,
      @NonNull TextView emailVerificationNavLink,
      @NonNull MaterialButton emailVerificationPrimaryButton,
      @NonNull LottieAnimationView emailVerificationPrimaryButtonAnim,
      @NonNull LottieAnimationView emailVerificationSuccessAnim,
      @NonNull TextView emailVerificationSuccessMessage, @NonNull TextView modalTitle,
      @NonNull ConstraintLayout parentView, @NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scroller, @NonNull ConstraintLayout successAnimView,
      @NonNull ConstraintLayout titleBar, @NonNull MaterialButton emailVerificationAction,
      @NonNull MaterialButton emailVerificationResendAction) {
    this.root = root;
    this.cancel = cancel;
    this.emailVerificationError = emailVerificationError;
    this.emailVerificationErrorIcon = emailVerificationErrorIcon;
    this.emailVerificationFieldText = emailVerificationFieldText;
    this.emailVerificationInfoPart2 = emailVerificationInfoPart2;
    this.emailVerificationInfoPart3 = emailVerificationInfoPart3;
    this.emailVerificationInput = emailVerificationInput;
    this.emailVerificationInputLayout = emailVerificationInputLayout;
    this.emailVerificationNavLink = emailVerificationNavLink;
    this.emailVerificationPrimaryButton = emailVerificationPrimaryButton;
    this.emailVerificationPrimaryButtonAnim = emailVerificationPrimaryButtonAnim;
    this.emailVerificationSuccessAnim = emailVerificationSuccessAnim;
    this.emailVerificationSuccessMessage = emailVerificationSuccessMessage;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.rootView = rootView;
    this.scroller = scroller;
    this.successAnimView = successAnimView;
    this.titleBar = titleBar;
    this.emailVerificationAction = emailVerificationAction;
    this.emailVerificationResendAction = emailVerificationResendAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmailVerificationActionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the layout attributes on the layout's root have no
    // container to become params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailVerificationActionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while false defers attachment to addView. An attachToParent
    // of true requires a non-null parent.
    View root = inflater.inflate(R.layout.email_verification_action_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflate and bind share this one path, so every exception bind can throw also reaches callers
    // of inflate.
    return bind(root);
  }

  @NonNull
  public static EmailVerificationActionScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // findChildViewById searches each child subtree of the root in child order and returns the
    // first match, so a duplicated id binds the earliest one. The order of these steps sets which
    // id is reported when several are absent: cancel first and email_verification_resend_action
    // last.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.email_verification_error;
      TextView emailVerificationError = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationError == null) {
        break missingId;
      }

      id = R.id.email_verification_error_icon;
      ImageView emailVerificationErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationErrorIcon == null) {
        break missingId;
      }

      id = R.id.email_verification_field_text;
      TextView emailVerificationFieldText = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationFieldText == null) {
        break missingId;
      }

      id = R.id.email_verification_info_part2;
      TextView emailVerificationInfoPart2 = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationInfoPart2 == null) {
        break missingId;
      }

      id = R.id.email_verification_info_part3;
      TextView emailVerificationInfoPart3 = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationInfoPart3 == null) {
        break missingId;
      }

      id = R.id.email_verification_input;
      InputField emailVerificationInput = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationInput == null) {
        break missingId;
      }

      id = R.id.email_verification_input_layout;
      ConstraintLayout emailVerificationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationInputLayout == null) {
        break missingId;
      }

      id = R.id.email_verification_nav_link;
      TextView emailVerificationNavLink = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationNavLink == null) {
        break missingId;
      }

      id = R.id.email_verification_primary_button;
      MaterialButton emailVerificationPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationPrimaryButton == null) {
        break missingId;
      }

      id = R.id.email_verification_primary_button_anim;
      LottieAnimationView emailVerificationPrimaryButtonAnim = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationPrimaryButtonAnim == null) {
        break missingId;
      }

      id = R.id.email_verification_success_anim;
      LottieAnimationView emailVerificationSuccessAnim = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationSuccessAnim == null) {
        break missingId;
      }

      id = R.id.email_verification_success_message;
      TextView emailVerificationSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationSuccessMessage == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // Casting the root here, after modal_title is found, means a root that is not a
      // ConstraintLayout surfaces as ClassCastException only once the fourteen views before it
      // exist.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.root_view;
      // Named with a trailing underscore because the parameter already uses rootView. It is passed
      // to the rootView field, not to root.
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.success_anim_view;
      ConstraintLayout successAnimView = ViewBindings.findChildViewById(rootView, id);
      if (successAnimView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.email_verification_action;
      MaterialButton emailVerificationAction = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationAction == null) {
        break missingId;
      }

      id = R.id.email_verification_resend_action;
      MaterialButton emailVerificationResendAction = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationResendAction == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. Swapping two of the same type, such as
      // the MaterialButtons, would still compile but bind the wrong views.
      return new EmailVerificationActionScreenBinding((ConstraintLayout) rootView, cancel,
          emailVerificationError, emailVerificationErrorIcon, emailVerificationFieldText,
          emailVerificationInfoPart2, emailVerificationInfoPart3, emailVerificationInput,
          emailVerificationInputLayout, emailVerificationNavLink, emailVerificationPrimaryButton,
          emailVerificationPrimaryButtonAnim, emailVerificationSuccessAnim,
          emailVerificationSuccessMessage, modalTitle, parentView, rootView_, scroller,
          successAnimView, titleBar, emailVerificationAction, emailVerificationResendAction);
    }
    // id still holds the last one tried, so for a missing resend button the message ends with a
    // name of the form package:id/email_verification_resend_action.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException, so callers catching binding failures must
    // catch that type. Views already found are discarded with the holder unbuilt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
