/*
 * Wraps the views of the airline_information_flight layout: a details list container, a card, a
 * reference text, a carrier logo and name, and an inner ConstraintLayout. Both inflate overloads
 * end in bind, which resolves these six children by id in field-name order and builds the binding
 * from them. bind can also be used on a view inflated elsewhere. A missing child makes bind throw
 * with that child's resource name, so callers never receive a binding with an unset field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class AirlineInformationFlightBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is distinct from the child stored in layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout airlineInformationDetailsList;

  @NonNull
  public final MaterialCardView airlineInformationFlightCard;

  /**
   * Found under airline_reference_info_text; the field name follows that id, not the view's
   * content.
   */
  @NonNull
  public final TextView airlineReferenceInfoText;

  @NonNull
  public final ImageView carrierLogo;

  @NonNull
  public final TextView carrierName;

  /**
   * Looked up by the id layout among the root's descendants, so it is a separate ConstraintLayout
   * inside the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout layout;

  private AirlineInformationFlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout airlineInformationDetailsList,
      @NonNull MaterialCardView airlineInformationFlightCard,
      @NonNull TextView airlineReferenceInfoText, @NonNull ImageView carrierLogo,
      @NonNull TextView carrierName, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.airlineInformationDetailsList = airlineInformationDetailsList;
    this.airlineInformationFlightCard = airlineInformationFlightCard;
    this.airlineReferenceInfoText = airlineReferenceInfoText;
    this.carrierLogo = carrierLogo;
    this.carrierName = carrierName;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirlineInformationFlightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirlineInformationFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the code adds the root itself,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.airline_information_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirlineInformationFlightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The six lookups run in field-name order; with carrier_logo and layout both missing, the
    // message names carrier_logo because it is checked first.
    missingId: {
      id = R.id.airline_information_details_list;
      LinearLayout airlineInformationDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (airlineInformationDetailsList == null) {
        break missingId;
      }

      id = R.id.airline_information_flight_card;
      // The expected type comes from this variable; a different view class under the id throws
      // ClassCastException instead of reaching the missing-id message.
      MaterialCardView airlineInformationFlightCard = ViewBindings.findChildViewById(rootView, id);
      if (airlineInformationFlightCard == null) {
        break missingId;
      }

      id = R.id.airline_reference_info_text;
      TextView airlineReferenceInfoText = ViewBindings.findChildViewById(rootView, id);
      if (airlineReferenceInfoText == null) {
        break missingId;
      }

      id = R.id.carrier_logo;
      ImageView carrierLogo = ViewBindings.findChildViewById(rootView, id);
      if (carrierLogo == null) {
        break missingId;
      }

      id = R.id.carrier_name;
      TextView carrierName = ViewBindings.findChildViewById(rootView, id);
      if (carrierName == null) {
        break missingId;
      }

      id = R.id.layout;
      // The search covers descendants of rootView, not rootView itself, so a root carrying the id
      // layout does not satisfy this lookup.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root cast happens after every lookup, so a root that is not a ConstraintLayout only
      // fails here once all children have been found.
      return new AirlineInformationFlightBinding((ConstraintLayout) rootView,
          airlineInformationDetailsList, airlineInformationFlightCard, airlineReferenceInfoText,
          carrierLogo, carrierName, layout);
    }
    // id still holds the lookup that returned null; getResourceName turns it into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
