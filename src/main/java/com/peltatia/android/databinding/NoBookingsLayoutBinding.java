/*
 * Binds the empty-bookings card. `inflate` builds R.layout.no_bookings_layout, and `bind` looks up
 * the action title, two buttons and the airplane icon by id before filling the holder. The root
 * itself is a MaterialCardView, and `bind` uses it both as the binding root and as emptyListCard,
 * so no child lookup is needed for that field. A missing child throws a NullPointerException
 * carrying its resource name.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class NoBookingsLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final MaterialButton addActionPrimary;

  @NonNull
  public final ImageView airplaneIcon;

  /**
   * Always the same object that getRoot returns, since bind assigns the cast root here.
   */
  @NonNull
  public final MaterialCardView emptyListCard;

  @NonNull
  public final MaterialButton searchAction;

  private NoBookingsLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView actionTitle, @NonNull MaterialButton addActionPrimary,
      @NonNull ImageView airplaneIcon, @NonNull MaterialCardView emptyListCard,
      @NonNull MaterialButton searchAction) {
    this.rootView = rootView;
    this.actionTitle = actionTitle;
    this.addActionPrimary = addActionPrimary;
    this.airplaneIcon = airplaneIcon;
    this.emptyListCard = emptyListCard;
    this.searchAction = searchAction;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoBookingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoBookingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation, so passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.no_bookings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoBookingsLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.add_action_primary;
      MaterialButton addActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (addActionPrimary == null) {
        break missingId;
      }

      id = R.id.airplane_icon;
      ImageView airplaneIcon = ViewBindings.findChildViewById(rootView, id);
      if (airplaneIcon == null) {
        break missingId;
      }

      // No lookup and no break here, because the root is reused. id still holds the airplane
      // icon's id but is overwritten before it could be reported. A root that is not a card fails
      // here with ClassCastException.
      MaterialCardView emptyListCard = (MaterialCardView) rootView;

      id = R.id.search_action;
      MaterialButton searchAction = ViewBindings.findChildViewById(rootView, id);
      if (searchAction == null) {
        break missingId;
      }

      // The root is cast a second time, so both the private rootView and emptyListCard receive the
      // same reference.
      return new NoBookingsLayoutBinding((MaterialCardView) rootView, actionTitle, addActionPrimary,
          airplaneIcon, emptyListCard, searchAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
