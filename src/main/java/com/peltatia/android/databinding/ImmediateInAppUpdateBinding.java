/*
 * Binds the immediate_in_app_update layout, with its update button, an icon and two text views, to
 * final fields. inflate creates the view tree and hands it to bind. bind finds each required child
 * by id and either builds the instance or throws, naming the first missing id, so no field is ever
 * left null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;

public final class ImmediateInAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTitle;

  /**
   * Not a child view: bind assigns the root itself here, after all four child lookups have
   * succeeded.
   */
  @NonNull
  public final ConstraintLayout parentView;

  private ImmediateInAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUpdate, @NonNull ImageView errorIcon, @NonNull TextView errorText,
      @NonNull TextView errorTitle, @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.errorTitle = errorTitle;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmediateInAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching, so the root
    // gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmediateInAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.immediate_in_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmediateInAppUpdateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Each step sets id before searching so that, on a break, id still holds the id whose lookup
      // came back null.
      id = R.id.btn_update;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type still passes
      // the lookups and then fails here with ClassCastException.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new ImmediateInAppUpdateBinding((ConstraintLayout) rootView, btnUpdate, errorIcon,
          errorText, errorTitle, parentView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This runs
    // only when a required child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
