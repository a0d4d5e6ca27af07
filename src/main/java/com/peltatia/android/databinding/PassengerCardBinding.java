/*
 * Binds the passenger card layout, whose root is a ConstraintLayout, into five typed view fields:
 * a card, a LinearLayout for details, a name TextView, a toggle area and a toggle icon. The
 * inflate overloads build the view tree and pass its root to bind. bind checks each id in order
 * and builds the object only when none is missing. The result holds references to live views
 * rather than copies of their state.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class PassengerCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView passengerCard;

  /**
   * Bound as a container only; any views placed inside it are not fields of this binding.
   */
  @NonNull
  public final LinearLayout passengerCardDetails;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final ConstraintLayout passengerToggleLayout;

  /**
   * NotificationBannerViewBinding also uses the toggle_icon id; each binding searches only under
   * the root it was given.
   */
  @NonNull
  public final ImageView toggleIcon;

  private PassengerCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView passengerCard, @NonNull LinearLayout passengerCardDetails,
      @NonNull TextView passengerName, @NonNull ConstraintLayout passengerToggleLayout,
      @NonNull ImageView toggleIcon) {
    this.rootView = rootView;
    this.passengerCard = passengerCard;
    this.passengerCardDetails = passengerCardDetails;
    this.passengerName = passengerName;
    this.passengerToggleLayout = passengerToggleLayout;
    this.toggleIcon = toggleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the card layout's root. parent shapes only its
    // layout params.
    View root = inflater.inflate(R.layout.passenger_card, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.passenger_card;
      // The assignment casts to MaterialCardView, so a view of another class under this id throws
      // ClassCastException rather than counting as missing.
      MaterialCardView passengerCard = ViewBindings.findChildViewById(rootView, id);
      if (passengerCard == null) {
        break missingId;
      }

      id = R.id.passenger_card_details;
      LinearLayout passengerCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (passengerCardDetails == null) {
        break missingId;
      }

      id = R.id.passenger_name;
      TextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passenger_toggle_layout;
      ConstraintLayout passengerToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerToggleLayout == null) {
        break missingId;
      }

      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      // Reached only after all five lookups pass. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new PassengerCardBinding((ConstraintLayout) rootView, passengerCard,
          passengerCardDetails, passengerName, passengerToggleLayout, toggleIcon);
    }
    // The resource name, for example ending in id/passenger_name, shows which required view the
    // layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
