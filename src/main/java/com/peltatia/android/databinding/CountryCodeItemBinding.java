/*
 * Holds typed references to the views of a country-code row layout so callers reach them without
 * repeated lookups. Both inflate overloads load the layout and pass its root to bind, which
 * resolves the one required child and throws if it is absent. bind also accepts a view inflated
 * elsewhere, provided its root is a ConstraintLayout.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class CountryCodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton countryCode;

  /**
   * Same object as the root. bind casts the root itself instead of searching for a child, so this
   * field and getRoot() always return one view.
   */
  @NonNull
  public final ConstraintLayout parentView;

  private CountryCodeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton countryCode, @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater build layout params from it, while false leaves attachment
    // to the addView below. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.country_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.countryCode;
      RadioButton countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new CountryCodeItemBinding((ConstraintLayout) rootView, countryCode, parentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
