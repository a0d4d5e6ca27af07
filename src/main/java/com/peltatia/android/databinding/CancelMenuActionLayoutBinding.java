/*
 * Wraps a layout whose root is itself a MaterialButton, so the binding holds that one button
 * twice: as the root and as cancelAction. The inflate overloads inflate the layout and go through
 * bind, which checks and casts the root without any child lookup.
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

public final class CancelMenuActionLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton cancelAction;

  private CancelMenuActionLayoutBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton cancelAction) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelMenuActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelMenuActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cancel_menu_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelMenuActionLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is that a root was given. A root that is not a
    // MaterialButton instead fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: cancelAction is the root cast to its button type, the same object getRoot
    // returns.
    MaterialButton cancelAction = (MaterialButton) rootView;

    return new CancelMenuActionLayoutBinding((MaterialButton) rootView, cancelAction);
  }
}
