/*
 * Binds the email_fragment layout, a ConstraintLayout with a cancel image button, an email edit
 * field, its label and an OK button, to typed fields. inflate creates the tree and passes the root
 * to bind. bind checks the four ids in declaration order and builds the binding only when all are
 * present. The first absent id ends the search and becomes the message of a NullPointerException
 * by its resource name.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;

public final class EmailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton cancelBtn;

  @NonNull
  public final AppCompatEditText emailEdit;

  @NonNull
  public final AppCompatTextView emailLabel;

  @NonNull
  public final AppCompatButton okBtn;

  private EmailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton cancelBtn, @NonNull AppCompatEditText emailEdit,
      @NonNull AppCompatTextView emailLabel, @NonNull AppCompatButton okBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.emailEdit = emailEdit;
    this.emailLabel = emailLabel;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call always passes attach false, so the returned view is the layout's root.
    // Adding it afterward with attachToParent true and a null parent would throw on addView.
    View root = inflater.inflate(R.layout.email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailFragmentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      AppCompatImageButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.email_edit;
      AppCompatEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.email_label;
      AppCompatTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      // If cancel_btn, email_edit and email_label are present but ok_btn is not, id holds ok_btn
      // when the block exits, and the message names it.
      id = R.id.ok_btn;
      AppCompatButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      return new EmailFragmentBinding((ConstraintLayout) rootView, cancelBtn, emailEdit, emailLabel,
          okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
