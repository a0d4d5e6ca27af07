/*
 * Binds the return_trip_screen layout, a ScrollView holding four info TextViews, their
 * LinearLayout and an included search form. inflate creates the tree and delegates to bind. bind
 * looks up the plain views first, then wraps the form's root with SearchFormBinding.bind, so that
 * form's own views are reached through the nested searchForm field. A failed lookup at this level
 * throws with the absent id's resource name.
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

public final class ReturnTripScreenBinding implements ViewBinding {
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
   * A nested binding rather than a View: callers reach the form's children as searchForm fields,
   * and the form's root through that binding.
   */
  @NonNull
  public final SearchFormBinding searchForm;

  private ReturnTripScreenBinding(@NonNull ScrollView rootView, @NonNull TextView infoDetails,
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
  public static ReturnTripScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnTripScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; if attachToParent is true, the addView below does, and a null
    // parent then fails there.
    View root = inflater.inflate(R.layout.return_trip_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnTripScreenBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and falls through to the error, with id holding whichever
    // constant was being looked up.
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
      // The include is first found as a generic View, so a missing include is reported here under
      // R.id.searchForm.
      View searchForm = rootView.findViewById(id);
      if (searchForm == null) {
        break missingId;
      }
      // Runs only after all five plain lookups and the include lookup succeed, so any failure
      // inside the form's own binding comes after every view at this level was found.
      SearchFormBinding binding_searchForm = SearchFormBinding.bind(searchForm);

      // The ScrollView cast requires the layout's outermost element to be a ScrollView.
      return new ReturnTripScreenBinding((ScrollView) rootView, infoDetails, infoFlights,
          infoLayout, infoPayment, infoUsers, binding_searchForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported only for the ids checked in this method, in the order they were looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
