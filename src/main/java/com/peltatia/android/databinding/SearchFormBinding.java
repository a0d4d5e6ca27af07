package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.peltatia.android.view.ActionField;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of the search_form layout, each looked up once by ID so callers never search the
 * tree again.
 */
public final class SearchFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionField datesField;

  @NonNull
  public final ActionField fromField;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final PassengersClassViewBinding passengersClassView;

  @NonNull
  public final MaterialButton searchFlight;

  @NonNull
  public final ActionField toField;

  @NonNull
  public final MaterialCardView tripDetailsView;

  private SearchFormBinding(@NonNull ConstraintLayout rootView, @NonNull ActionField datesField,
      @NonNull ActionField fromField, @NonNull ConstraintLayout parentView,
      @NonNull PassengersClassViewBinding passengersClassView, @NonNull MaterialButton searchFlight,
      @NonNull ActionField toField, @NonNull MaterialCardView tripDetailsView) {
    this.rootView = rootView;
    this.datesField = datesField;
    this.fromField = fromField;
    this.parentView = parentView;
    this.passengersClassView = passengersClassView;
    this.searchFlight = searchFlight;
    this.toField = toField;
    this.tripDetailsView = tripDetailsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; adding happens
    // below, which keeps root pointing at the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.search_form, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.datesField;
      ActionField datesField = ViewBindings.findChildViewById(rootView, id);
      if (datesField == null) {
        break missingId;
      }

      id = R.id.fromField;
      ActionField fromField = ViewBindings.findChildViewById(rootView, id);
      if (fromField == null) {
        break missingId;
      }

      // The root itself doubles as parentView, so the cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.passengers_class_view;
      View passengersClassView = ViewBindings.findChildViewById(rootView, id);
      if (passengersClassView == null) {
        break missingId;
      }
      // The nested layout gets its own binding, and a missing view inside it throws from that bind
      // call, not from here.
      PassengersClassViewBinding binding_passengersClassView = PassengersClassViewBinding.bind(passengersClassView);

      id = R.id.searchFlight;
      MaterialButton searchFlight = ViewBindings.findChildViewById(rootView, id);
      if (searchFlight == null) {
        break missingId;
      }

      id = R.id.toField;
      ActionField toField = ViewBindings.findChildViewById(rootView, id);
      if (toField == null) {
        break missingId;
      }

      id = R.id.tripDetailsView;
      MaterialCardView tripDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailsView == null) {
        break missingId;
      }

      return new SearchFormBinding((ConstraintLayout) rootView, datesField, fromField, parentView,
          binding_passengersClassView, searchFlight, toField, tripDetailsView);
    }
    // id still holds the last ID tried, so the message names exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
