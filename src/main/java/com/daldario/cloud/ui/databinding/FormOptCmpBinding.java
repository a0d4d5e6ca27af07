/*
 * Binds the form_opt_cmp layout, a LinearLayout root with an option name and an availability
 * label. inflate builds the tree and passes its root to bind. bind checks optionAvailableLabel and
 * then optionName, and casts the root to LinearLayout once both are found. A missing id becomes a
 * NullPointerException naming it.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;

public final class FormOptCmpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionAvailableLabel;

  @NonNull
  public final TextView optionName;

  private FormOptCmpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionAvailableLabel, @NonNull TextView optionName) {
    this.rootView = rootView;
    this.optionAvailableLabel = optionAvailableLabel;
    this.optionName = optionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormOptCmpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormOptCmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. With attachToParent true, the root is added by addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.form_opt_cmp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormOptCmpBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.optionAvailableLabel;
      TextView optionAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionAvailableLabel == null) {
        break missingId;
      }

      // Checked after optionAvailableLabel, so if both are missing the message names
      // optionAvailableLabel.
      id = R.id.optionName;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      return new FormOptCmpBinding((LinearLayout) rootView, optionAvailableLabel, optionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
