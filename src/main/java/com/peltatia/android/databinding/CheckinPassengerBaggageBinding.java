/*
 * Holds typed references to the checkin_passenger_baggage layout: a root ConstraintLayout, a
 * LinearLayout list container, two text views and a Flow helper that arranges referenced views
 * inside the ConstraintLayout. bind finds the four children in a fixed order and throws naming the
 * first one absent. Otherwise it wraps them with the root. inflate creates the layout resource and
 * feeds its root to bind.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * ViewBinding class for the checkin_passenger_baggage.xml layout.
 *
 * This class provides direct references to all views with IDs in the layout,
 * allowing type-safe access without using findViewById().
 */
@SuppressWarnings("all")
public final class CheckinPassengerBaggageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout baggageProductList;

  @NonNull
  public final TextView baggageTitle;

  /**
   * Flow is a ConstraintLayout helper and is a View in the hierarchy, so bind finds it by id like
   * the other children even though it positions referenced views rather than drawing content of
   * its own.
   */
  @NonNull
  public final Flow baggageTitleFlow;

  @NonNull
  public final TextView baggageTitleStatus;

  private CheckinPassengerBaggageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout baggageProductList, @NonNull TextView baggageTitle,
      @NonNull Flow baggageTitleFlow, @NonNull TextView baggageTitleStatus) {
    this.rootView = rootView;
    this.baggageProductList = baggageProductList;
    this.baggageTitle = baggageTitle;
    this.baggageTitleFlow = baggageTitleFlow;
    this.baggageTitleStatus = baggageTitleStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinPassengerBaggageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinPassengerBaggageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so it returns this layout's root.
    // parent still supplies layout params, and attaching, when asked for, happens below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.checkin_passenger_baggage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinPassengerBaggageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.baggage_product_list;
      LinearLayout baggageProductList = ViewBindings.findChildViewById(rootView, id);
      if (baggageProductList == null) {
        break missingId;
      }

      id = R.id.baggage_title;
      TextView baggageTitle = ViewBindings.findChildViewById(rootView, id);
      if (baggageTitle == null) {
        break missingId;
      }

      // Checked after baggage_title's lookup, so a layout missing both baggage_title and
      // baggage_title_flow reports only baggage_title.
      id = R.id.baggage_title_flow;
      Flow baggageTitleFlow = ViewBindings.findChildViewById(rootView, id);
      if (baggageTitleFlow == null) {
        break missingId;
      }

      id = R.id.baggage_title_status;
      TextView baggageTitleStatus = ViewBindings.findChildViewById(rootView, id);
      if (baggageTitleStatus == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a ConstraintLayout or
      // this throws ClassCastException.
      return new CheckinPassengerBaggageBinding((ConstraintLayout) rootView, baggageProductList,
          baggageTitle, baggageTitleFlow, baggageTitleStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
