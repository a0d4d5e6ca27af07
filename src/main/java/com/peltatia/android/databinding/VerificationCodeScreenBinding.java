/*
 * Binds the verification_code_screen layout, a ConstraintLayout holding four
 * VerificationCodeDigitEditText fields, each paired with a TextInputLayout, plus a resend
 * MaterialButton, two TextViews, a FrameLayout and a FloatingActionButton. Both inflate overloads
 * produce the view tree and delegate to bind. bind resolves the ids one at a time and either
 * returns an instance with every field set or throws naming the first absent view. The root is
 * exposed twice, through getRoot and through rootLayout, which hold the same object.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;
import com.peltatia.android.common.VerificationCodeDigitEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public final class VerificationCodeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four digit fields are numbered 0 to 3 and each has a matching Layout field. Code that
   * walks the digits must touch both members of a pair to keep them consistent.
   */
  @NonNull
  public final VerificationCodeDigitEditText digit0;

  @NonNull
  public final TextInputLayout digit0Layout;

  @NonNull
  public final VerificationCodeDigitEditText digit1;

  @NonNull
  public final TextInputLayout digit1Layout;

  @NonNull
  public final VerificationCodeDigitEditText digit2;

  @NonNull
  public final TextInputLayout digit2Layout;

  @NonNull
  public final VerificationCodeDigitEditText digit3;

  @NonNull
  public final TextInputLayout digit3Layout;

  @NonNull
  public final MaterialButton resendSMS;

  /**
   * Not looked up by id; bind fills it with the root view itself, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView smsToPhoneNumberMessage;

  @NonNull
  public final TextView verificationCode;

  @NonNull
  public final FrameLayout whiteBackground;

  @NonNull
  public final FloatingActionButton xButton;

  private VerificationCodeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerificationCodeDigitEditText digit0, @NonNull TextInputLayout digit0Layout,
      @NonNull VerificationCodeDigitEditText digit1, @NonNull TextInputLayout digit1Layout,
      @NonNull VerificationCodeDigitEditText digit2, @NonNull TextInputLayout digit2Layout,
      @NonNull VerificationCodeDigitEditText digit3, @NonNull TextInputLayout digit3Layout,
      @NonNull MaterialButton resendSMS, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView smsToPhoneNumberMessage, @NonNull TextView verificationCode,
      @NonNull FrameLayout whiteBackground, @NonNull FloatingActionButton xButton) {
    this.rootView = rootView;
    this.digit0 = digit0;
    this.digit0Layout = digit0Layout;
    this.digit1 = digit1;
    this.digit1Layout = digit1Layout;
    this.digit2 = digit2;
    this.digit2Layout = digit2Layout;
    this.digit3 = digit3;
    this.digit3Layout = digit3Layout;
    this.resendSMS = resendSMS;
    this.rootLayout = rootLayout;
    this.smsToPhoneNumberMessage = smsToPhoneNumberMessage;
    this.verificationCode = verificationCode;
    this.whiteBackground = whiteBackground;
    this.xButton = xButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates against no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationCodeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent applies its layout params to the root, while attachment happens only
    // through the explicit addView below. That call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.verification_code_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationCodeScreenBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, so a break carries the failed id out of the block, while
    // the return is the block's only normal exit.
    missingId: {
      id = R.id.digit0;
      // The lookup result is cast to the custom digit type. If a view of another class carries
      // this id, a ClassCastException is thrown instead of the missing-view error.
      VerificationCodeDigitEditText digit0 = (VerificationCodeDigitEditText) rootView.findViewById(id);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.digit0Layout;
      // Each digit's TextInputLayout is checked right after its edit field, so the order of checks
      // alternates field, layout, field, layout through digits 0 to 3.
      TextInputLayout digit0Layout = rootView.findViewById(id);
      if (digit0Layout == null) {
        break missingId;
      }

      id = R.id.digit1;
      VerificationCodeDigitEditText digit1 = (VerificationCodeDigitEditText) rootView.findViewById(id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit1Layout;
      TextInputLayout digit1Layout = rootView.findViewById(id);
      if (digit1Layout == null) {
        break missingId;
      }

      id = R.id.digit2;
      VerificationCodeDigitEditText digit2 = (VerificationCodeDigitEditText) rootView.findViewById(id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit2Layout;
      TextInputLayout digit2Layout = rootView.findViewById(id);
      if (digit2Layout == null) {
        break missingId;
      }

      id = R.id.digit3;
      VerificationCodeDigitEditText digit3 = (VerificationCodeDigitEditText) rootView.findViewById(id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit3Layout;
      TextInputLayout digit3Layout = rootView.findViewById(id);
      if (digit3Layout == null) {
        break missingId;
      }

      id = R.id.resendSMS;
      MaterialButton resendSMS = rootView.findViewById(id);
      if (resendSMS == null) {
        break missingId;
      }

      // Taken from the root, so this step cannot fail and does not update id. The next step
      // reassigns id before any further break can occur.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.smsToPhoneNumberMessage;
      TextView smsToPhoneNumberMessage = rootView.findViewById(id);
      if (smsToPhoneNumberMessage == null) {
        break missingId;
      }

      id = R.id.verificationCode;
      TextView verificationCode = rootView.findViewById(id);
      if (verificationCode == null) {
        break missingId;
      }

      id = R.id.whiteBackground;
      FrameLayout whiteBackground = rootView.findViewById(id);
      if (whiteBackground == null) {
        break missingId;
      }

      id = R.id.xButton;
      FloatingActionButton xButton = rootView.findViewById(id);
      if (xButton == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, once as the private root and again as rootLayout,
      // so both fields refer to one ConstraintLayout.
      return new VerificationCodeScreenBinding((ConstraintLayout) rootView, digit0, digit0Layout,
          digit1, digit1Layout, digit2, digit2Layout, digit3, digit3Layout, resendSMS, rootLayout,
          smsToPhoneNumberMessage, verificationCode, whiteBackground, xButton);
    }
    // Resolving the name needs the root's Resources, so the message holds a readable resource name
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id in lookup order, with the full resource name, such as
    // "com.peltatia.android:id/digit2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
