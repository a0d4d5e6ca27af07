/*
 * Binds the one-way trip screen layout, rooted at a ScrollView, to typed fields, one of which is a
 * nested SearchFormBinding for the searchForm view. inflate creates the layout and calls bind.
 * bind looks up each child in order and throws naming the first missing id. It then binds the
 * searchForm subtree through SearchFormBinding.bind before constructing this binding.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class OneWayTripScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView infoDetails;

  @NonNull
  public final TextView infoFlights;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView infoPayment;

  @NonNull
  public final TextView infoUsers;

  /**
   * Holds a binding for the searchForm subtree rather than the view itself; callers reach that
   * subtree's root and children through it.
   */
  @NonNull
  public final SearchFormBinding searchForm;

  private OneWayTripScreenBinding(@NonNull ScrollView rootView, @NonNull TextView infoDetails,
      @NonNull TextView infoFlights, @NonNull LinearLayout infoLayout,
      @NonNull TextView infoPayment, @NonNull TextView infoUsers,
      @NonNull SearchFormBinding searchForm) {
    this.rootView = rootView;
    this.infoDetails = infoDetails;
    this.infoFlights = infoFlights;
    this.infoLayout = infoLayout;
    this.infoPayment = infoPayment;
    this.infoUsers = infoUsers;
    this.searchForm = searchForm;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OneWayTripScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneWayTripScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.one_way_trip_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ScrollView, or the cast at construction throws ClassCastException after all
   * lookups have passed.
   */
  @NonNull
  public static OneWayTripScreenBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.infoDetails;
      TextView infoDetails = rootView.findViewById(id);
      if (infoDetails == null) {
        break missingId;
      }

      id = R.id.infoFlights;
      TextView infoFlights = rootView.findViewById(id);
      if (infoFlights == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.infoPayment;
      TextView infoPayment = rootView.findViewById(id);
      if (infoPayment == null) {
        break missingId;
      }

      id = R.id.infoUsers;
      TextView infoUsers = rootView.findViewById(id);
      if (infoUsers == null) {
        break missingId;
      }

      id = R.id.searchForm;
      // Typed as plain View because it is only handed on to SearchFormBinding.bind, so any view
      // class passes this step.
      View searchForm = rootView.findViewById(id);
      if (searchForm == null) {
        break missingId;
      }
      // Runs only after the searchForm view was found. Anything thrown inside this call propagates
      // from here uncaught, not through this method's missing-id message.
      SearchFormBinding binding_searchForm = SearchFormBinding.bind(searchForm);

      return new OneWayTripScreenBinding((ScrollView) rootView, infoDetails, infoFlights,
          infoLayout, infoPayment, infoUsers, binding_searchForm);
    }
    // Only reached via break; id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
