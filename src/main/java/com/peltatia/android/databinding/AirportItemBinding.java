/*
 * Wraps the views of the airport_item layout: an icon, three text views and the root, which is
 * exposed as parentView. The inflate overloads create the root and pass it to bind, which resolves
 * four children by id and builds the binding. bind also accepts a view inflated elsewhere. A
 * missing child makes bind throw with that child's resource name rather than return a partial
 * binding.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class AirportItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; parentView is the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView airplaneIcon;

  @NonNull
  public final TextView iata;

  /**
   * Not found by id: bind assigns the root itself to this field.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private AirportItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView airplaneIcon,
      @NonNull TextView iata, @NonNull ConstraintLayout parentView, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.airplaneIcon = airplaneIcon;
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
  public static AirportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand below, so attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.airport_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.airplane_icon;
      // The variable's type drives the lookup's result type; another view class under
      // airplane_icon throws ClassCastException here.
      ImageView airplaneIcon = ViewBindings.findChildViewById(rootView, id);
      if (airplaneIcon == null) {
        break missingId;
      }

      id = R.id.iata;
      TextView iata = ViewBindings.findChildViewById(rootView, id);
      if (iata == null) {
        break missingId;
      }

      // This cast sits between the iata and subtitle lookups: if the root is not a
      // ConstraintLayout, a missing airplane_icon or iata is reported first, but a missing
      // subtitle or title never is, because ClassCastException is thrown here.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Lookups run in field-name order, so with iata and title both missing the message names
      // iata.
      return new AirportItemBinding((ConstraintLayout) rootView, airplaneIcon, iata, parentView,
          subtitle, title);
    }
    // id still holds the lookup whose view was null, turned into a package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
