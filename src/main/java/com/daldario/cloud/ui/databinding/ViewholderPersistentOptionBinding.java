/*
 * Binds a layout whose only view is an AppCompatTextView root, and exposes that root as
 * persistentOptionButton. inflate inflates the layout and passes it to bind, which does no ID
 * lookups and just casts the root.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daldario.cloud.ui.R;

public final class ViewholderPersistentOptionBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView persistentOptionButton;

  private ViewholderPersistentOptionBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView persistentOptionButton) {
    this.rootView = rootView;
    this.persistentOptionButton = persistentOptionButton;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderPersistentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderPersistentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewholder_persistent_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderPersistentOptionBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at run time, so a null root is rejected here with an
    // exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Button and root are the same view, and a root that is not an AppCompatTextView throws
    // ClassCastException.
    AppCompatTextView persistentOptionButton = (AppCompatTextView) rootView;

    return new ViewholderPersistentOptionBinding((AppCompatTextView) rootView,
        persistentOptionButton);
  }
}
