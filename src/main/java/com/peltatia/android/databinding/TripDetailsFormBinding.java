package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * Binding for trip_details_form. Unlike the other layouts, the public rootView field here is the
 * root itself, so root and rootView hold the same object.
 */
public final class TripDetailsFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ActionField datesField;

  @NonNull
  public final MaterialCardView firstView;

  @NonNull
  public final ActionField fromField;

  @NonNull
  public final ConstraintLayout parentLyt;

  @NonNull
  public final MaterialButton removeTrip;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActionField toField;

  @NonNull
  public final TextView tripTitle;

  private TripDetailsFormBinding(@NonNull ConstraintLayout root, @NonNull ActionField datesField,
      @NonNull MaterialCardView firstView, @NonNull ActionField fromField,
      @NonNull ConstraintLayout parentLyt, @NonNull MaterialButton removeTrip,
      @NonNull ConstraintLayout rootView, @NonNull ActionField toField,
      @NonNull TextView tripTitle) {
    this.root = root;
    this.datesField = datesField;
    this.firstView = firstView;
    this.fromField = fromField;
    this.parentLyt = parentLyt;
    this.removeTrip = removeTrip;
    this.rootView = rootView;
    this.toField = toField;
    this.tripTitle = tripTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TripDetailsFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trip_details_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDetailsFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.datesField;
      ActionField datesField = ViewBindings.findChildViewById(rootView, id);
      if (datesField == null) {
        break missingId;
      }

      id = R.id.firstView;
      MaterialCardView firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.fromField;
      ActionField fromField = ViewBindings.findChildViewById(rootView, id);
      if (fromField == null) {
        break missingId;
      }

      id = R.id.parentLyt;
      ConstraintLayout parentLyt = ViewBindings.findChildViewById(rootView, id);
      if (parentLyt == null) {
        break missingId;
      }

      id = R.id.remove_trip;
      MaterialButton removeTrip = ViewBindings.findChildViewById(rootView, id);
      if (removeTrip == null) {
        break missingId;
      }

      // The root view itself is also exposed as the rootView field
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.toField;
      ActionField toField = ViewBindings.findChildViewById(rootView, id);
      if (toField == null) {
        break missingId;
      }

      id = R.id.trip_title;
      TextView tripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripTitle == null) {
        break missingId;
      }

      // root and rootView2 are the same instance, passed twice.
      return new TripDetailsFormBinding((ConstraintLayout) rootView, datesField, firstView,
          fromField, parentLyt, removeTrip, rootView2, toField, tripTitle);
    }
    // Uses the last id assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
