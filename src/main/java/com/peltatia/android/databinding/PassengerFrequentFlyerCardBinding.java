/*
 * Inflates or wraps the passenger_frequent_flyer_card layout and exposes its airline text, airline
 * logo image, title and value text views and separator view as final fields. Both inflate
 * overloads end in bind, and callers that already hold a view call bind directly. bind resolves
 * every child by ID and only then calls the private constructor, so an instance exists only when
 * all five views were found. A missing view instead ends in an exception naming its ID.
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

public final class PassengerFrequentFlyerCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView frequentFlyerNumberAirline;

  @NonNull
  public final ImageView frequentFlyerNumberAirlineLogo;

  @NonNull
  public final TextView frequentFlyerNumberTitle;

  @NonNull
  public final TextView frequentFlyerNumberValue;

  @NonNull
  public final View separator;

  /**
   * Private, so every instance comes from bind, after each view has been checked for null.
   */
  private PassengerFrequentFlyerCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView frequentFlyerNumberAirline,
      @NonNull ImageView frequentFlyerNumberAirlineLogo,
      @NonNull TextView frequentFlyerNumberTitle, @NonNull TextView frequentFlyerNumberValue,
      @NonNull View separator) {
    this.rootView = rootView;
    this.frequentFlyerNumberAirline = frequentFlyerNumberAirline;
    this.frequentFlyerNumberAirlineLogo = frequentFlyerNumberAirlineLogo;
    this.frequentFlyerNumberTitle = frequentFlyerNumberTitle;
    this.frequentFlyerNumberValue = frequentFlyerNumberValue;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the XML root's layout parameters have no container to resolve against
   * and the view is left unattached.
   */
  @NonNull
  public static PassengerFrequentFlyerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerFrequentFlyerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.passenger_frequent_flyer_card, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs in a fixed order: airline, logo, title, value, separator. A root that is not a
   * ConstraintLayout passes every lookup and then fails with ClassCastException at the cast below.
   */
  @NonNull
  public static PassengerFrequentFlyerCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.frequent_flyer_number_airline;
      TextView frequentFlyerNumberAirline = ViewBindings.findChildViewById(rootView, id);
      if (frequentFlyerNumberAirline == null) {
        break missingId;
      }

      id = R.id.frequent_flyer_number_airline_logo;
      ImageView frequentFlyerNumberAirlineLogo = ViewBindings.findChildViewById(rootView, id);
      if (frequentFlyerNumberAirlineLogo == null) {
        break missingId;
      }

      id = R.id.frequent_flyer_number_title;
      TextView frequentFlyerNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (frequentFlyerNumberTitle == null) {
        break missingId;
      }

      id = R.id.frequent_flyer_number_value;
      TextView frequentFlyerNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (frequentFlyerNumberValue == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new PassengerFrequentFlyerCardBinding((ConstraintLayout) rootView,
          frequentFlyerNumberAirline, frequentFlyerNumberAirlineLogo, frequentFlyerNumberTitle,
          frequentFlyerNumberValue, separator);
    }
    // Turns the integer ID of the first view not found into its resource name. For example, if
    // only the separator is absent, the message names the separator ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
