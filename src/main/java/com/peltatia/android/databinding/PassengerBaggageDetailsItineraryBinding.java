/*
 * Binds the passenger baggage-details itinerary layout, whose root is a ConstraintLayout. It
 * exposes two text views and a Flow helper through final fields. inflate builds the tree and
 * delegates to bind. bind finds the three views by id in order and throws on the first one that is
 * absent, so a returned binding holds no null fields.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class PassengerBaggageDetailsItineraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView baggageDetails;

  @NonNull
  public final TextView baggageStatus;

  /**
   * Flow is a ConstraintLayout helper that is still a View. It is found by id like the text views
   * and lays out the views it references.
   */
  @NonNull
  public final Flow passengerBaggageFlow;

  private PassengerBaggageDetailsItineraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView baggageDetails, @NonNull TextView baggageStatus,
      @NonNull Flow passengerBaggageFlow) {
    this.rootView = rootView;
    this.baggageDetails = baggageDetails;
    this.baggageStatus = baggageStatus;
    this.passengerBaggageFlow = passengerBaggageFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerBaggageDetailsItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerBaggageDetailsItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout's root rather than parent.
    View root = inflater.inflate(R.layout.passenger_baggage_details_itinerary, parent, false);
    // attachToParent true requires a non-null parent; a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerBaggageDetailsItineraryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.baggage_details;
      TextView baggageDetails = ViewBindings.findChildViewById(rootView, id);
      if (baggageDetails == null) {
        break missingId;
      }

      id = R.id.baggage_status;
      TextView baggageStatus = ViewBindings.findChildViewById(rootView, id);
      if (baggageStatus == null) {
        break missingId;
      }

      id = R.id.passenger_baggage_flow;
      // The assignment casts the result to Flow, so a view of another class under this id throws
      // ClassCastException instead of being treated as missing.
      Flow passengerBaggageFlow = ViewBindings.findChildViewById(rootView, id);
      if (passengerBaggageFlow == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups pass. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new PassengerBaggageDetailsItineraryBinding((ConstraintLayout) rootView, baggageDetails,
          baggageStatus, passengerBaggageFlow);
    }
    // The message ends with the full resource name, for example id/baggage_status when that view
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
