/*
 * Binds the itinerary_external_flight_info_view layout's card, icon and description text to final
 * fields. inflate creates the view tree and hands it to bind. bind looks up those three children
 * by id and either builds the instance or throws, naming the first absent id.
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
import com.google.android.material.card.MaterialCardView;

public final class ItineraryExternalFlightInfoViewBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is cast to ConstraintLayout only in bind's return statement, after
   * all lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialCardView externalFlightCard;

  @NonNull
  public final ImageView icon;

  private ItineraryExternalFlightInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull MaterialCardView externalFlightCard,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.description = description;
    this.externalFlightCard = externalFlightCard;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryExternalFlightInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItineraryExternalFlightInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the root is added through
    // addView only after inflation.
    View root = inflater.inflate(R.layout.itinerary_external_flight_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryExternalFlightInfoViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Order is description, then external_flight_card, then icon; the first null result is the
      // one reported.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.external_flight_card;
      MaterialCardView externalFlightCard = ViewBindings.findChildViewById(rootView, id);
      if (externalFlightCard == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ItineraryExternalFlightInfoViewBinding((ConstraintLayout) rootView, description,
          externalFlightCard, icon);
    }
    // Reached only through a break, so id is the id whose lookup returned null, and the
    // NullPointerException carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
