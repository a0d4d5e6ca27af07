/*
 * Binds a layout made of one MaterialButton: the button is the inflated root, so getRoot() and
 * addTripAction return the same object. inflate loads R.layout.add_trip_menu_action_layout and
 * passes the root to bind, which needs no ID lookups.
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

public final class AddTripMenuActionLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton addTripAction;

  private AddTripMenuActionLayoutBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton addTripAction) {
    this.rootView = rootView;
    this.addTripAction = addTripAction;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTripMenuActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTripMenuActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_trip_menu_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTripMenuActionLayoutBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, a null root is rejected here, with an exception naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton throws ClassCastException here.
    MaterialButton addTripAction = (MaterialButton) rootView;

    return new AddTripMenuActionLayoutBinding((MaterialButton) rootView, addTripAction);
  }
}
