/*
 * Binds the email verification screen layout to a holder of final, typed references to its views,
 * among them a loading animation and an ask-code button. The inflate overloads load the layout and
 * pass the root to bind. bind looks up each required child in turn and constructs the holder, or
 * throws naming the first id it cannot find.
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
import com.google.android.material.button.MaterialButton;

public final class EmailVerificationScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot(); a different object from the public rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final LottieAnimationView dotsLoadingAnim;

  @NonNull
  public final MaterialButton emailVerificationAskCodeAction;

  @NonNull
  public final TextView emailVerificationError;

  @NonNull
  public final ImageView emailVerificationErrorIcon;

  @NonNull
  public final TextView emailVerificationInfoPart1;

  @NonNull
  public final TextView emailVerificationInfoPart2;

  @NonNull
  public final ImageView icEmailVerification;

  @NonNull
  public final TextView modalTitle;

  /**
   * The cast top view, identical to root.
   */
  @NonNull
  public final ConstraintLayout parentView;

  /**
   * A descendant matched by root_view. findChildViewById never returns the top view, so this field
   * cannot hold root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Private constructor taking the fourteen views in field order. bind is its only caller and has
   * already ruled out nulls.
   */
  private EmailVerificationScreenBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton cancel, @NonNull LottieAnimationView dotsLoadingAnim,
      @NonNull MaterialButton emailVerificationAskCodeAction,
      @NonNull TextView emailVerificationError, @NonNull ImageView emailVerificationErrorIcon,
      @NonNull TextView emailVerificationInfoPart1, @NonNull TextView emailVerificationInfoPart2,
      @NonNull ImageView icEmailVerification, @NonNull TextView modalTitle,
      @NonNull ConstraintLayout parentView, @NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scroller, @NonNull ConstraintLayout titleBar) {
    this.root = root;
    this.cancel = cancel;
    this.dotsLoadingAnim = dotsLoadingAnim;
    this.emailVerificationAskCodeAction = emailVerificationAskCodeAction;
    this.emailVerificationError = emailVerificationError;
    this.emailVerificationErrorIcon = emailVerificationErrorIcon;
    this.emailVerificationInfoPart1 = emailVerificationInfoPart1;
    this.emailVerificationInfoPart2 = emailVerificationInfoPart2;
    this.icEmailVerification = icEmailVerification;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.rootView = rootView;
    this.scroller = scroller;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmailVerificationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailVerificationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, and addView attaches the root only when asked. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.email_verification_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailVerificationScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in this order, so with more than one view absent, the exception names the
    // earliest, e.g. cancel ahead of dots_loading_anim. Among duplicate ids, the first child
    // subtree of the root to contain one wins.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dots_loading_anim;
      // The lookup result is cast to LottieAnimationView on assignment, so a different view class
      // under this id throws ClassCastException instead of the missing-view exception.
      LottieAnimationView dotsLoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (dotsLoadingAnim == null) {
        break missingId;
      }

      id = R.id.email_verification_ask_code_action;
      MaterialButton emailVerificationAskCodeAction = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationAskCodeAction == null) {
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

      id = R.id.email_verification_info_part1;
      TextView emailVerificationInfoPart1 = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationInfoPart1 == null) {
        break missingId;
      }

      id = R.id.email_verification_info_part2;
      TextView emailVerificationInfoPart2 = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationInfoPart2 == null) {
        break missingId;
      }

      id = R.id.ic_email_verification;
      ImageView icEmailVerification = ViewBindings.findChildViewById(rootView, id);
      if (icEmailVerification == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // Cast after the nine lookups above, so a root that is not a ConstraintLayout is caught only
      // once those views are present.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.root_view;
      // Underscored to avoid clashing with the parameter. It feeds the rootView field, while the
      // parameter itself, cast, feeds root.
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Argument order must match the constructor. parentView and rootView_ are both
      // ConstraintLayouts, so swapping them would still compile.
      return new EmailVerificationScreenBinding((ConstraintLayout) rootView, cancel, dotsLoadingAnim,
          emailVerificationAskCodeAction, emailVerificationError, emailVerificationErrorIcon,
          emailVerificationInfoPart1, emailVerificationInfoPart2, icEmailVerification, modalTitle,
          parentView, rootView_, scroller, titleBar);
    }
    // id keeps the value of the step that failed; a missing title_bar, for instance, yields a
    // message ending in a name of the form package:id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
