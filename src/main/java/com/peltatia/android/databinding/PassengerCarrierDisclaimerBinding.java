/*
 * Binds the passenger carrier disclaimer layout, a ConstraintLayout root holding a disclaimer
 * TextView and a separator view. inflate builds the view tree and delegates to bind. bind finds
 * both views by id and throws on the first one that is missing, so a returned binding never has a
 * null field.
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
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class PassengerCarrierDisclaimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carriersDisclaimer;

  /**
   * Typed as plain View, so only the separator's presence is required, not any particular class.
   */
  @NonNull
  public final View separator;

  private PassengerCarrierDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carriersDisclaimer, @NonNull View separator) {
    this.rootView = rootView;
    this.carriersDisclaimer = carriersDisclaimer;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerCarrierDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerCarrierDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout's own root. parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.passenger_carrier_disclaimer, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerCarrierDisclaimerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.carriers_disclaimer;
      // The assignment casts to TextView, so a view of another class under this id throws
      // ClassCastException.
      TextView carriersDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (carriersDisclaimer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, once both lookups
      // succeed.
      return new PassengerCarrierDisclaimerBinding((ConstraintLayout) rootView, carriersDisclaimer,
          separator);
    }
    // The message carries the full resource name, for example ending in id/separator when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
