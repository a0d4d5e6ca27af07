/*
 * Binds a layout whose only view is a MaterialButton root, so bind needs no child lookup. bind
 * rejects null, casts the argument, and stores the same view in both the root and closeAction
 * fields.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;

public final class CloseMenuActionLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final MaterialButton closeAction;

  private CloseMenuActionLayoutBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton closeAction) {
    this.rootView = rootView;
    this.closeAction = closeAction;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseMenuActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseMenuActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.close_menu_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseMenuActionLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a null root from being
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    MaterialButton closeAction = (MaterialButton) rootView;

    return new CloseMenuActionLayoutBinding((MaterialButton) rootView, closeAction);
  }
}
