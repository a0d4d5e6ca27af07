/*
 * Gives typed access to the multi-stop trip search form. `inflate` builds
 * R.layout.multi_stop_trip_screen and `bind` resolves its children by id in a fixed order. Four
 * children are included sub-layouts, so `bind` wraps each found view through
 * TripDetailsFormBinding.bind, PassengersClassViewBinding.bind or SearchFormPromoViewBinding.bind.
 * Those fields therefore expose nested bindings instead of raw views. The first id that cannot be
 * found ends `bind` with a NullPointerException naming it, and the root must be a
 * NestedScrollView, as `bind` casts it.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class MultiStopTripScreenBinding implements ViewBinding {
  /**
   * The inflated scroll view root returned by getRoot. The public rootView field is a different
   * view, the ConstraintLayout with id rootView inside it.
   */
  @NonNull
  private final NestedScrollView rootView_;

  @NonNull
  public final MaterialButton addTrip;

  /**
   * Both trip forms use TripDetailsFormBinding, but each wraps its own subtree, so their
   * same-named fields refer to different views.
   */
  @NonNull
  public final TripDetailsFormBinding firstStopTripForm;

  @NonNull
  public final TripDetailsFormBinding initialTripForm;

  @NonNull
  public final PassengersClassViewBinding passengersClassView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton searchFlight;

  @NonNull
  public final SearchFormPromoViewBinding searchFormPromo;

  @NonNull
  public final LinearLayout tripsLayout;

  /**
   * These four views are looked up from the screen root directly, not through the
   * passengersClassView binding.
   */
  @NonNull
  public final TextView passengerLabel;

  @NonNull
  public final TextInputEditText passenger;

  @NonNull
  public final TextView classLabel;

  @NonNull
  public final TextInputEditText cabinClass;

  private MultiStopTripScreenBinding(@NonNull NestedScrollView rootView_,
      @NonNull MaterialButton addTrip, @NonNull TripDetailsFormBinding firstStopTripForm,
      @NonNull TripDetailsFormBinding initialTripForm,
      @NonNull PassengersClassViewBinding passengersClassView,
      @NonNull ConstraintLayout rootView, @NonNull MaterialButton searchFlight,
      @NonNull SearchFormPromoViewBinding searchFormPromo, @NonNull LinearLayout tripsLayout,
      @NonNull TextView passengerLabel, @NonNull TextInputEditText passenger,
      @NonNull TextView classLabel, @NonNull TextInputEditText cabinClass) {
    // Assignment order differs from the parameter list, which is harmless because every field is
    // final and set exactly once.
    this.passengerLabel = passengerLabel;
    this.passenger = passenger;
    this.classLabel = classLabel;
    this.cabinClass = cabinClass;
    this.rootView_ = rootView_;
    this.addTrip = addTrip;
    this.firstStopTripForm = firstStopTripForm;
    this.initialTripForm = initialTripForm;
    this.passengersClassView = passengersClassView;
    this.rootView = rootView;
    this.searchFlight = searchFlight;
    this.searchFormPromo = searchFormPromo;
    this.tripsLayout = tripsLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static MultiStopTripScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiStopTripScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true the root is added by
    // hand afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.multi_stop_trip_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiStopTripScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.add_trip;
      MaterialButton addTrip = ViewBindings.findChildViewById(rootView, id);
      if (addTrip == null) {
        break missingId;
      }

      id = R.id.first_stop_trip_form;
      View firstStopTripForm = ViewBindings.findChildViewById(rootView, id);
      if (firstStopTripForm == null) {
        break missingId;
      }
      // The nested binding is made right after the include is found, so whatever that bind call
      // does with the subtree happens before any later id is checked.
      TripDetailsFormBinding binding_firstStopTripForm = TripDetailsFormBinding.bind(firstStopTripForm);

      id = R.id.initial_trip_form;
      View initialTripForm = ViewBindings.findChildViewById(rootView, id);
      if (initialTripForm == null) {
        break missingId;
      }
      TripDetailsFormBinding binding_initialTripForm = TripDetailsFormBinding.bind(initialTripForm);

      id = R.id.passengers_class_view;
      View passengersClassView = ViewBindings.findChildViewById(rootView, id);
      if (passengersClassView == null) {
        break missingId;
      }
      PassengersClassViewBinding binding_passengersClassView = PassengersClassViewBinding.bind(passengersClassView);

      // The id is rootView, unlike the snake_case ids around it. The result goes into
      // rootViewLayout so the rootView parameter stays usable for the cast below.
      id = R.id.rootView;
      ConstraintLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.search_flight;
      MaterialButton searchFlight = ViewBindings.findChildViewById(rootView, id);
      if (searchFlight == null) {
        break missingId;
      }

      id = R.id.searchFormPromo;
      View searchFormPromo = ViewBindings.findChildViewById(rootView, id);
      if (searchFormPromo == null) {
        break missingId;
      }
      SearchFormPromoViewBinding binding_searchFormPromo = SearchFormPromoViewBinding.bind(searchFormPromo);

      id = R.id.trips_layout;
      LinearLayout tripsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripsLayout == null) {
        break missingId;
      }

      id = R.id.passengerLabel;
      TextView passengerLabel = ViewBindings.findChildViewById(rootView, id);
      if (passengerLabel == null) {
        break missingId;
      }

      id = R.id.passenger;
      TextInputEditText passenger = ViewBindings.findChildViewById(rootView, id);
      if (passenger == null) {
        break missingId;
      }

      id = R.id.classLabel;
      TextView classLabel = ViewBindings.findChildViewById(rootView, id);
      if (classLabel == null) {
        break missingId;
      }

      id = R.id.cabinClass;
      TextInputEditText cabinClass = ViewBindings.findChildViewById(rootView, id);
      if (cabinClass == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw include views, so callers reach the trip forms
      // through their own binding fields.
      return new MultiStopTripScreenBinding((NestedScrollView) rootView, addTrip,
          binding_firstStopTripForm, binding_initialTripForm, binding_passengersClassView,
          rootViewLayout, searchFlight, binding_searchFormPromo, tripsLayout, passengerLabel,
          passenger, classLabel, cabinClass);
    }
    // id still holds the last id tried; for example, the message ends in :id/cabinClass when only
    // the cabin class field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
