/*
 * Holds typed references to the views of the city_item layout, so callers can reach them without
 * their own findViewById calls. Either call one of the inflate overloads, which both end in bind,
 * or call bind on a view that already holds the layout. bind checks every required child and fails
 * fast if one is absent. The root view doubles as parentView, so both fields point at the same
 * ConstraintLayout.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class CityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView iata;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private CityItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView iata,
      @NonNull ConstraintLayout parentView, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.iata = iata;
    this.parentView = parentView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iata;
      TextView iata = rootView.findViewById(id);
      if (iata == null) {
        break missingId;
      }

      // parentView is the root itself, not a child lookup, so it can never be missing. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CityItemBinding((ConstraintLayout) rootView, iata, parentView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
