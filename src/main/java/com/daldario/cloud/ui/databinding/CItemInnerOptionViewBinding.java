/*
 * Wraps a single option text view whose root is itself the AppCompatTextView, so no child lookups
 * are made and both fields point to the same view.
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

public final class CItemInnerOptionViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView cItemInnerOptionsText;

  private CItemInnerOptionViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView cItemInnerOptionsText) {
    this.rootView = rootView;
    this.cItemInnerOptionsText = cItemInnerOptionsText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CItemInnerOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CItemInnerOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; attaching happens below only if requested, and a null parent
    // in that case throws at addView.
    View root = inflater.inflate(R.layout.c_item_inner_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CItemInnerOptionViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a binding with null views would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root of another type throws ClassCastException here.
    AppCompatTextView cItemInnerOptionsText = (AppCompatTextView) rootView;

    return new CItemInnerOptionViewBinding((AppCompatTextView) rootView, cItemInnerOptionsText);
  }
}
