/*
 * Binds the calendar_footer layout, whose ConstraintLayout root has no child fields. inflate
 * creates the tree from the resource and optionally adds it to a parent. bind only checks the root
 * for null, casts it, and wraps it, so getRoot is the binding's only access point.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class CalendarFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CalendarFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. addView below attaches the view, so a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFooterBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new CalendarFooterBinding((ConstraintLayout) rootView);
  }
}
