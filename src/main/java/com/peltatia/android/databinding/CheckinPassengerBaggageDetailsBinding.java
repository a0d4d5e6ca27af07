/*
 * Holds typed references to the checkin_passenger_baggage_details layout: a root ConstraintLayout,
 * two text views and a Flow helper. inflate creates the layout resource and passes its root to
 * bind. bind, also usable on a view inflated elsewhere, checks the three children in order and
 * throws naming the first absent one, so every field of a returned binding is non-null.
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

/**
 * ViewBinding class for the checkin_passenger_baggage_details.xml layout.
 *
 * This class provides direct references to all views with IDs in the layout,
 * allowing type-safe access without using findViewById().
 */
@SuppressWarnings("all")
public final class CheckinPassengerBaggageDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView baggageDetails;

  @NonNull
  public final Flow baggageInfoFlow;

  @NonNull
  public final TextView baggageStatus;

  private CheckinPassengerBaggageDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView baggageDetails, @NonNull Flow baggageInfoFlow,
      @NonNull TextView baggageStatus) {
    this.rootView = rootView;
    this.baggageDetails = baggageDetails;
    this.baggageInfoFlow = baggageInfoFlow;
    this.baggageStatus = baggageStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinPassengerBaggageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached with no parent, so the inflater builds no layout params for it and
    // the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinPassengerBaggageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the returned binding
    // wraps the layout's own root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.checkin_passenger_baggage_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinPassengerBaggageDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.baggage_details;
      TextView baggageDetails = ViewBindings.findChildViewById(rootView, id);
      if (baggageDetails == null) {
        break missingId;
      }

      id = R.id.baggage_info_flow;
      Flow baggageInfoFlow = ViewBindings.findChildViewById(rootView, id);
      if (baggageInfoFlow == null) {
        break missingId;
      }

      // Last lookup: if baggage_details and baggage_info_flow are both found but baggage_status is
      // absent, id is R.id.baggage_status at the break and the message names it.
      id = R.id.baggage_status;
      TextView baggageStatus = ViewBindings.findChildViewById(rootView, id);
      if (baggageStatus == null) {
        break missingId;
      }

      return new CheckinPassengerBaggageDetailsBinding((ConstraintLayout) rootView, baggageDetails,
          baggageInfoFlow, baggageStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
