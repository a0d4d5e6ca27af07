/*
 * Binds the passenger baggage itinerary layout, a ConstraintLayout root holding a LinearLayout
 * container and a title TextView. Both inflate overloads inflate the layout and pass its root to
 * bind. bind must find both views before it constructs the binding, and it throws naming the first
 * one that is absent.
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

public final class PassengerBaggageItineraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container itself is bound; children added to it at runtime are not tracked by this
   * binding.
   */
  @NonNull
  public final LinearLayout baggageProductList;

  @NonNull
  public final TextView baggageTitle;

  private PassengerBaggageItineraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout baggageProductList, @NonNull TextView baggageTitle) {
    this.rootView = rootView;
    this.baggageProductList = baggageProductList;
    this.baggageTitle = baggageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerBaggageItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerBaggageItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.passenger_baggage_itinerary, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerBaggageItineraryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.baggage_product_list;
      // The assignment casts to LinearLayout, so a view of another class under this id throws
      // ClassCastException.
      LinearLayout baggageProductList = ViewBindings.findChildViewById(rootView, id);
      if (baggageProductList == null) {
        break missingId;
      }

      id = R.id.baggage_title;
      TextView baggageTitle = ViewBindings.findChildViewById(rootView, id);
      if (baggageTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // succeed.
      return new PassengerBaggageItineraryBinding((ConstraintLayout) rootView, baggageProductList,
          baggageTitle);
    }
    // getResourceName turns the failing int id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
