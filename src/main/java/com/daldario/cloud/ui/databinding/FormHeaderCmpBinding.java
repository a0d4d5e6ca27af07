/*
 * Binds the form_header_cmp layout, inflated straight into a required parent, to its additional
 * heading text view. The parent becomes the root. bind throws a NullPointerException naming
 * bc_form_additional_heading if that view is not found beneath it.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;

public final class FormHeaderCmpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bcFormAdditionalHeading;

  private FormHeaderCmpBinding(@NonNull View rootView,
      @NonNull TextView bcFormAdditionalHeading) {
    this.rootView = rootView;
    this.bcFormAdditionalHeading = bcFormAdditionalHeading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormHeaderCmpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are added to parent, which is then bound, so getRoot returns the caller's
    // ViewGroup.
    inflater.inflate(R.layout.form_header_cmp, parent);
    return bind(parent);
  }

  @NonNull
  public static FormHeaderCmpBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bc_form_additional_heading;
      TextView bcFormAdditionalHeading = ViewBindings.findChildViewById(rootView, id);
      if (bcFormAdditionalHeading == null) {
        break missingId;
      }

      return new FormHeaderCmpBinding(rootView, bcFormAdditionalHeading);
    }
    // Reached only when the heading lookup returned null, so id can only be
    // bc_form_additional_heading here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
