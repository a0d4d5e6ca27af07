/*
 * Binds a layout made of a single ImageView. inflate builds it from the collapsed_logo resource
 * and optionally adds it to the parent; bind then checks for null, casts the view, and stores it
 * as both the root and collapsedLogo.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class CollapsedLogoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Identical to rootView, offered under the layout's view name.
   */
  @NonNull
  public final ImageView collapsedLogo;

  private CollapsedLogoBinding(@NonNull ImageView rootView, @NonNull ImageView collapsedLogo) {
    this.rootView = rootView;
    this.collapsedLogo = collapsedLogo;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsedLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsedLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collapsed_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsedLogoBinding bind(@NonNull View rootView) {
    // Needed because casting null to ImageView would succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    ImageView collapsedLogo = (ImageView) rootView;

    return new CollapsedLogoBinding((ImageView) rootView, collapsedLogo);
  }
}
