/*
 * Binds the itinerary_passengers_view layout. inflate creates it, and bind looks up three child
 * views by id, wraps two of them in nested ItineraryExternalFlightInfoViewBinding objects and
 * hands everything to the private constructor. The root view serves both as the binding root and
 * as passengersLayout. Binding is all-or-nothing: the first absent id ends it with a
 * NullPointerException naming that id.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class ItineraryPassengersViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout passengersContainer;

  @NonNull
  public final ConstraintLayout passengersLayout;

  @NonNull
  public final TextView passengersTitle;

  /**
   * A nested binding, not a view. It is built by that class's bind from the view found under
   * ryan_air_info_box, and its own fields reach the views inside that block.
   */
  @NonNull
  public final ItineraryExternalFlightInfoViewBinding ryanAirInfoBox;

  @NonNull
  public final ItineraryExternalFlightInfoViewBinding vivaaerobusInfoBox;

  private ItineraryPassengersViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout passengersContainer,
      @NonNull ConstraintLayout passengersLayout, @NonNull TextView passengersTitle,
      @NonNull ItineraryExternalFlightInfoViewBinding ryanAirInfoBox,
      @NonNull ItineraryExternalFlightInfoViewBinding vivaaerobusInfoBox) {
    this.rootView = rootView;
    this.passengersContainer = passengersContainer;
    this.passengersLayout = passengersLayout;
    this.passengersTitle = passengersTitle;
    this.ryanAirInfoBox = ryanAirInfoBox;
    this.vivaaerobusInfoBox = vivaaerobusInfoBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryPassengersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItineraryPassengersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind always receives the layout root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.itinerary_passengers_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryPassengersViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.passengers_container;
      LinearLayout passengersContainer = ViewBindings.findChildViewById(rootView, id);
      if (passengersContainer == null) {
        break missingId;
      }

      // No lookup here: passengersLayout is the root itself cast to ConstraintLayout, so it and
      // getRoot return one object. A root of another class fails here before passengers_title is
      // looked up.
      ConstraintLayout passengersLayout = (ConstraintLayout) rootView;

      id = R.id.passengers_title;
      TextView passengersTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengersTitle == null) {
        break missingId;
      }

      id = R.id.ryan_air_info_box;
      // Found as a plain View because only its subtree matters. If the nested bind throws, that
      // exception leaves this method unchanged rather than becoming the missing-id error below.
      View ryanAirInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (ryanAirInfoBox == null) {
        break missingId;
      }
      ItineraryExternalFlightInfoViewBinding binding_ryanAirInfoBox = ItineraryExternalFlightInfoViewBinding.bind(ryanAirInfoBox);

      id = R.id.vivaaerobus_info_box;
      View vivaaerobusInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (vivaaerobusInfoBox == null) {
        break missingId;
      }
      ItineraryExternalFlightInfoViewBinding binding_vivaaerobusInfoBox = ItineraryExternalFlightInfoViewBinding.bind(vivaaerobusInfoBox);

      return new ItineraryPassengersViewBinding((ConstraintLayout) rootView, passengersContainer,
          passengersLayout, passengersTitle, binding_ryanAirInfoBox, binding_vivaaerobusInfoBox);
    }
    // Reached only by a break, with id set to the first missing id, for example passengers_title
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
